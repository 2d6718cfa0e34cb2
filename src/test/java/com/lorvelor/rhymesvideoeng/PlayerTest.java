/*
 * Drives the full-screen player with synthetic touches, placed by the display size the activity
 * measured. A single tap toggles play and pause, and a double tap seeks five seconds toward the
 * side it lands on. A sideways drag seeks, while vertical drags at the left and right edges change
 * screen brightness and music volume. Seeks are clamped to the video's bounds, and a missing
 * write-settings grant sends the user to the grant screen. Automatic brightness, switched off for
 * playback, must be put back on pause.
 */
package com.lorvelor.rhymesvideoeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTest {

    private PlayerActivity player;

    private ActivityController<PlayerActivity> open(String videoId) {
        Intent intent = new Intent(app, PlayerActivity.class);
        if (videoId != null) {
            intent.putExtra("VID_ID", videoId);
        }
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        player = controller.get();
        runFor(100);
        return controller;
    }

    private void touch(int action, long downTime, float x, float y) {
        // Every event of one gesture carries the same down time, as real touches do. The event
        // time is the looper clock's current time.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        player.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, x, y);
        // 30 ms between down and up keeps the touch a tap rather than a long press.
        runFor(30);
        touch(MotionEvent.ACTION_UP, down, x, y);
    }

    private void singleTap() {
        tap(player.display_width / 2f, player.display_height / 2f);
        // Waiting past the double-tap timeout lets the detector report a confirmed single tap.
        runFor(500); // past the double-tap timeout
    }

    private void doubleTap(float x) {
        tap(x, player.display_height / 2f);
        // The second tap follows within the double-tap timeout, so the pair reads as one double
        // tap.
        runFor(50);
        tap(x, player.display_height / 2f);
        runFor(500);
    }

    /** A drag from (x, y) in two moves of (dx, dy) each: two scroll steps. */
    private void drag(float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, x, y);
        for (int step = 1; step <= 2; step++) {
            runFor(20);
            touch(MotionEvent.ACTION_MOVE, down, x + step * dx, y + step * dy);
        }
        touch(MotionEvent.ACTION_UP, down, x + 2 * dx, y + 2 * dy);
        runFor(500);
    }

    private int position() {
        return player.mPlayer.getCurrentTimeMillis();
    }

    private int brightness() {
        // Returns −1 when the setting was never written, which the permission test relies on.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    @Test
    public void gesturesControlThePlayer() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 3 is the quiet starting level that the right-strip drag raises.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        open("abc");
        assertTrue(player.mPlayer.isPlaying());
        singleTap();
        assertFalse(player.mPlayer.isPlaying());
        singleTap();
        assertTrue(player.mPlayer.isPlaying());
        singleTap();
        assertFalse(player.mPlayer.isPlaying());
        // Playback is paused, so the position moves only through the gestures below.
        int paused = position();

        doubleTap(player.display_width * 0.9f);
        // A double tap at 90% of the width lands on the right side and seeks 5,000 ms forward. At
        // 30% it lands on the left and seeks 5,000 ms back.
        assertEquals(paused + 5_000, position());
        doubleTap(player.display_width * 0.3f);
        assertEquals(paused, position());

        float middle = player.display_height / 2f;
        drag(player.display_width * 0.3f, middle, 80, 0);   // sideways to the right
        // Two moves of 80 px, 160 px in all, seek 2,000 ms. The same distance leftward seeks back
        // by the same amount.
        assertEquals(paused + 2_000, position());
        drag(player.display_width * 0.7f, middle, -80, 0);  // and back
        assertEquals(paused, position());

        drag(10, middle, 0, -40);                          // up the left strip, from the level set
        // 80 px up the left strip raises brightness from 120 to 124.
        assertEquals(124, brightness());
        drag(player.display_width - 10, middle, 0, -40);   // up the right strip, from a quiet level
        // The same drag on the right strip raises music volume from 3 to 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void seeksStopAtTheStartAndTheEnd() {
        open("abc");
        // Paused first, so playback doesn't move the position during the checks.
        singleTap();
        doubleTap(10);
        // From 0, a backward seek stays at 0 rather than going negative.
        assertEquals(0, position());
        player.mPlayer.seekToMillis(YouTubePlayerView.DURATION - 1_000);
        doubleTap(player.display_width - 10);
        // From 1,000 ms before the end, a forward seek of 5,000 ms stops at DURATION.
        assertEquals(YouTubePlayerView.DURATION, position());
    }

    @Test
    public void withoutTheWriteSettingsGrantTheGrantScreenOpens() {
        // MODE_ERRORED denies the write-settings grant to this app's uid.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        open("abc");
        // Opening the player alone already sends the user to the grant screen.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStarted(player).getAction());

        drag(10, player.display_height / 2f, 0, -40);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStarted(player).getAction());
        // Without the grant, the drag changes nothing: the brightness setting stays unwritten.
        assertEquals(-1, brightness());
    }

    @Test
    public void fallbackVideoAndAutomaticBrightnessPutBack() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        ActivityController<PlayerActivity> controller = open(null);
        YouTubePlayerView view = player.findViewById(R.id.youtube_playerview);
        // The view's text ends with the fallback video's id.
        assertTrue(((TextView) view.getChildAt(0)).getText().toString().endsWith("9yJgWcy9K5U"));
        // Playback switches automatic brightness to manual, so the brightness gesture can take
        // effect.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));

        controller.pause();
        // Pausing must restore the user's automatic mode.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }
}
