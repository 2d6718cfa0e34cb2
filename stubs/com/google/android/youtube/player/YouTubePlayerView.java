/*
 * Stand-in for the YouTube player SDK's player view (a player service and renderer, not rebuilt):
 * it checks no key and hands out a player that keeps its video, state and position on the clock,
 * plays, pauses, seeks and ends, and shows which video it plays. Every video lasts DURATION.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public static final int DURATION = 3 * 60 * 1000;

    private final TextView label;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer, Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private YouTubePlayer.PlayerStateChangeListener stateListener;
        private YouTubePlayer.PlaybackEventListener playbackListener;
        private String videoId;
        private boolean playing;
        private int position;
        private long startedAt;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void loadVideo(final String id) {
            pause();
            videoId = id;
            position = 0;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onLoading();
                        stateListener.onLoaded(id);
                        stateListener.onVideoStarted();
                    }
                    play();
                }
            });
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public int getCurrentTimeMillis() {
            return playing ? (int) Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
        }

        @Override
        public int getDurationMillis() {
            return DURATION;
        }

        @Override
        public void seekToMillis(int millis) {
            boolean wasPlaying = playing;
            pause();
            position = millis;
            if (playbackListener != null) {
                playbackListener.onSeekTo(position);
            }
            if (wasPlaying) {
                play();
            }
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void play() {
            if (playing || videoId == null) {
                return;
            }
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(this, DURATION - position);
            show();
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
        }

        @Override
        public void pause() {
            if (!playing) {
                return;
            }
            position = getCurrentTimeMillis();
            playing = false;
            handler.removeCallbacks(this);
            show();
            if (playbackListener != null) {
                playbackListener.onPaused();
            }
        }

        /** The video has played to its end. */
        @Override
        public void run() {
            position = DURATION;
            playing = false;
            show();
            if (stateListener != null) {
                stateListener.onVideoEnded();
            }
        }

        private void show() {
            label.setText((playing ? "\u25B6 " : "\u275A\u275A ") + videoId);
        }
    }
}
