/*
 * Plays one YouTube video full screen and turns drags and taps into playback, brightness and
 * volume changes. onCreate measures the display to split it into a left brightness strip, a right
 * volume strip and a seek area. It then reads the current volume, asks for or uses the
 * write-settings grant, and starts the player, which is kept in mPlayer only once initialization
 * succeeds. Every touch goes to one GestureDetector: drags reach adjustControl, which picks
 * setBrightness, setVolume or setSeekVideo; single taps toggle play and pause; and double taps
 * jump five seconds. onPause puts the brightness mode back to automatic when it was automatic
 * before.
 */
package com.lorvelor.rhymesvideoeng;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class PlayerActivity extends YouTubeBaseActivity implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private YouTubePlayerView youTubePlayerView;
    private GestureDetector mDetector;
    private String DEBUG_TAG = "Gestures";
    String playVideo;
    YouTubePlayer mPlayer;
    /**
     * Display size in pixels, filled in onCreate and read by the gesture handlers to decide which
     * screen zone a touch falls in.
     */
    int display_height = 0;
    int display_width = 0;

    LinearLayout item;

    int CUR_BRIGHT;
    int MAX_BRIGHT;

    int CUR_VOLUME;
    int MAX_VOLUME;

    int seek_range;
    int volume_range;
    int brightness_range;

    AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        item = findViewById(R.id.ll_player);

        playVideo = getIntent().getStringExtra("VID_ID");

        MAX_BRIGHT = 255;
        CUR_BRIGHT = 0;

        // A launch without the VID_ID extra falls back to a fixed default video id.
        if (playVideo == null) {
            playVideo = "9yJgWcy9K5U";
        }

        WindowManager window = getWindowManager();
        Display display = window.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        display_width = size.x;
        display_height = size.y;

        // The left 20% of the width is the brightness strip, and the volume strip is everything
        // right of the width minus that strip. The seek limit sits the same distance above the
        // bottom edge, so a 1080 x 1920 display gives 216, 864 and 1704.
        brightness_range = (int) (display_width * 0.20);
        volume_range = display_width - brightness_range;
        seek_range = display_height - brightness_range;

        Log.e(DEBUG_TAG, "height " + display_height + ", widh:" + display_width + ", bri:" + brightness_range + " Vol:" + volume_range + " Seek:" + playVideo);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        MAX_VOLUME = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The starting volume is read from the music stream, so the first swipe steps from the
        // level already playing.
        CUR_VOLUME = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Runs before the player starts. With the grant it also loads CUR_BRIGHT; otherwise
        // CUR_BRIGHT stays 0 and the first brightness step is lifted to 20.
        settingPermission();

        youTubePlayerView = findViewById(R.id.youtube_playerview);

        // Listens for both scroll and tap gestures; dispatchTouchEvent feeds it every touch.
        mDetector = new GestureDetector(youTubePlayerView.getContext(), this);

        mDetector.setOnDoubleTapListener(this);

        // The API key is built by joining three string resources in order.
        youTubePlayerView.initialize(getString(R.string.api_key_1).concat(getString(R.string.api_key_2)).concat(getString(R.string.api_key_3)),
                new YouTubePlayer.OnInitializedListener() {

                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);

                        youTubePlayer.setShowFullscreenButton(true);

                        // loadVideo starts playback as soon as the video is ready.
                        youTubePlayer.loadVideo(playVideo);

                        youTubePlayerView.getRootView().bringToFront();

                        youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onLoaded(String s) {

                            }

                            @Override
                            public void onAdStarted() {

                            }

                            @Override
                            public void onVideoStarted() {

                            }

                            @Override
                            public void onVideoEnded() {
                                // Closing at the end of the video returns to the activity that
                                // launched this screen.
                                finish();
                            }

                            @Override
                            public void onError(YouTubePlayer.ErrorReason errorReason) {

                            }
                        });

                        youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                            @Override
                            public void onPlaying() {

                            }

                            @Override
                            public void onPaused() {

                            }

                            @Override
                            public void onStopped() {

                            }

                            @Override
                            public void onBuffering(boolean b) {

                            }

                            @Override
                            public void onSeekTo(int i) {

                            }
                        });
                        // Assigned last, after the listeners are attached. Until then mPlayer is
                        // null, so single and double taps do nothing and drag seeks show a wait
                        // toast.
                        mPlayer = youTubePlayer;
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                    }
                });

    }

    /** For brightness settings */
    //MODE: 1 is auto mode and 0 is manual mode
    int MODE;
    /**
     * Adds the step to a running level that starts at the system value read by settingPermission.
     * Below 50 it is raised to at least 20; at 150 or more it is capped at MAX_BRIGHT (255). On M+
     * without the grant, every call opens the grant screen again.
     */
    public void setBrightness(int pbr) {
        CUR_BRIGHT += pbr;
        ContentResolver cResolver = getApplicationContext().getContentResolver();
        Window window = getWindow();
        // Example: at 18 a step of -2 gives 16, which is lifted to 20, and at 254 a step of +2
        // gives 256, which is capped at 255. Values from 50 to 149 are left as they are.
        if (CUR_BRIGHT < 50) {
            if (CUR_BRIGHT < 20)
                CUR_BRIGHT = 20;
        } else if (CUR_BRIGHT <= 50 || CUR_BRIGHT >= 150) {
            if (CUR_BRIGHT > MAX_BRIGHT)
                CUR_BRIGHT = MAX_BRIGHT;
        }

        Log.e("BRIGHT", "" + CUR_BRIGHT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean settingsCanWrite = Settings.System.canWrite(getApplicationContext());
            if (settingsCanWrite) {
                // On M and later only the system setting is written; the window's own brightness
                // is not set here.
                Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, CUR_BRIGHT);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            // Set the system brightness using the brightness variable value
            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, CUR_BRIGHT);
            // Get the current window attributes
            WindowManager.LayoutParams layoutpars = window.getAttributes();
            // Set the brightness of this window
            layoutpars.screenBrightness = CUR_BRIGHT / (float) MAX_BRIGHT;
            // Apply attribute changes to this window
            window.setAttributes(layoutpars);
        }

    }

    /**
     * CUR_VOLUME starts at the stream's current level. A result below 0 becomes 0, and anything
     * above the maximum is capped. Flag 0 means no system volume UI is shown.
     */
    public void setVolume(int dv) {
        CUR_VOLUME += dv;
        // The cut points are truncated fractions of the maximum: with MAX_VOLUME 15 they are 4 and
        // 10, and a level inside that middle band is passed on unchanged.
        if (CUR_VOLUME <= (int) (MAX_VOLUME * 0.33)) {
            if (CUR_VOLUME < 0)
                CUR_VOLUME = 0;
        } else if (CUR_VOLUME > (int) (MAX_VOLUME * 0.33) && CUR_VOLUME <= (int) (MAX_VOLUME * 0.67)) {

        } else if (CUR_VOLUME > MAX_VOLUME) {
            CUR_VOLUME = MAX_VOLUME;
        }

        Log.e("Volume", "->" + CUR_VOLUME);
        // The level is written even when it did not change, for example when already at 0 and
        // stepping down.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, CUR_VOLUME, 0);
    }

    public void setSeekVideo(int pros) {
        if (mPlayer != null) {

            // The target is the current position plus the offset, clamped to 0 and the video's
            // duration; at 3000 ms a step of -5000 gives -2000, which becomes 0.
            long vto = mPlayer.getCurrentTimeMillis() + pros;
            if (vto <= 0) {
                vto = 0;
            } else if (vto > mPlayer.getDurationMillis()) {
                vto = mPlayer.getDurationMillis();
            }
            mPlayer.seekToMillis((int) (vto));
        } else {
            Toast.makeText(this, "Please Wait for Video", Toast.LENGTH_SHORT).show();
        }
    }

    public void settingPermission() {
        // Below M nothing is read here, so MODE and CUR_BRIGHT keep their default of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean settingsCanWrite = Settings.System.canWrite(getApplicationContext());
            if (!settingsCanWrite) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                // Opens the system screen where the user grants write-settings access, passing 200
                // as the request code.
                startActivityForResult(intent, 200);
            } else {
                try {
                    // The previous mode is saved before switching to manual, so that
                    // SCREEN_BRIGHTNESS writes from setBrightness set the level directly and
                    // onPause can tell whether to restore automatic.
                    MODE = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    // 20 is the fallback when the brightness setting has no value.
                    CUR_BRIGHT = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MODE can only be automatic if settingPermission read it with the grant, so this write
        // happens only after that method switched the mode to manual.
        if (MODE == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector passes the drag's first down event as e1, so each scroll callback
        // measures from the start of the drag and applies one more fixed step.
        adjustControl(e1, e2);
        return true;
    }

    public void adjustControl(MotionEvent t1, MotionEvent t2) {
        float x1 = t1.getX();
        float y1 = t1.getY();
        float x2 = t2.getX();
        float y2 = t2.getY();
        float newX = x1 - x2;
        float newY = y1 - y2;
        int setnewX = (int) Math.abs(newX);
        // These are absolute distances; the signed newX and newY give the direction, where a
        // positive value means the finger moved left or up.
        int setnewY = (int) Math.abs(newY);
        //brightness
        if (setnewX <= brightness_range && (int) (x1) <= brightness_range) {
            if (newY <= 0) {
                setBrightness(-2); //down
            } else {
                setBrightness(2);
            }
        } else if (setnewX <= brightness_range && (int) (x1) >= volume_range && y1 < seek_range) {    //volume
            if (newY <= 0) {
                setVolume(-1); //down
            } else {
                setVolume(1);
            }

        } else if (setnewX >= brightness_range && setnewY <= (brightness_range * 2) || y2 > seek_range) { //seek
            // newX at or below 0 means the finger moved right, which seeks forward one second per
            // callback.
            if (newX <= 0) {
                setSeekVideo(1 * 1000);
            } else {
                setSeekVideo(-1 * 1000);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch goes only to the detector and its result is returned. The base class dispatch
        // is not called, so child views, including the player view, are not sent the event.
        return mDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event lets the detector go on to report scrolls and taps for
        // the same gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {


    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // GestureDetector calls this only after the double-tap wait ends with no second tap, so a
        // double tap does not also toggle play and pause.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.play();
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // When the player is not ready this returns without the wait toast that a drag seek would
        // show.
        if (mPlayer != null) {
            if (e.getX() <= (display_width / 2)) { //left half seeks back, right half forward
                setSeekVideo(-5000);
            } else {
                setSeekVideo(5000);
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }
}
