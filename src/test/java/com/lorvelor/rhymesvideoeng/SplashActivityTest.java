package com.lorvelor.rhymesvideoeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.lorvelor.rhymesvideoeng.adapter.DB.Video;
import com.lorvelor.rhymesvideoeng.adapter.room.VideoViewModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    private ActivityController<SplashActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch);
    }

    private SplashActivity start() {
        return launch().setup().get();
    }

    private List<Video> videos() {
        return new VideoViewModel(app).getAllVideos();
    }

    @Test
    public void firstStartSeedsEveryVideoAndOpensTheHomeScreen() {
        SplashActivity splash = start();
        runFor(10_000);

        assertEquals(WelcomActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        List<Video> videos = videos();
        assertEquals(5, videos.size());
        assertEquals("Hickory Dickory Dock", videos.get(0).getTITLE());
        assertEquals("https://www.youtube.com/watch?v=rhymeVid005", videos.get(0).getID());
    }

    @Test
    public void laterStartOnlineGoesOnWithoutSeeding() {
        new VideoViewModel(app).insert(new Video("v1", "Kept", "1", "1"));
        SplashActivity splash = start();
        runFor(10_000);

        assertEquals(WelcomActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(1, videos().size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterStartOfflineWarnsAndGoesOnAfterTheThirdLottieRepeat() throws Exception {
        new VideoViewModel(app).insert(new Video("v1", "Kept", "1", "1"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = launch().create();
        final SplashActivity splash = controller.get();
        // Robolectric plays an endless animator only twice; a device repeats it for ever.
        splash.lottieView.setRepeatCount(100);
        final int[] repeats = {0, 0}; // repeats so far; repeats when the home screen was asked for
        splash.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                repeats[0]++;
                if (repeats[1] == 0 && shadowOf(splash).peekNextStartedActivity() != null) {
                    repeats[1] = repeats[0];
                }
            }
        });
        controller.start().postCreate(null).resume().visible();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20); // the animation loads on Lottie's own thread
            runFor(100);
            next = nextStarted(splash);
        }
        assertEquals(4, repeats[1]);
        assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, videos().size());
    }

    @Test
    public void serverDataWithStatusTrueIsInserted() throws Exception {
        SplashActivity splash = start();
        splash.AddDatatoRoom(new JSONObject("{\"status\":\"TRUE\",\"data\":["
                + "{\"ID\":\"s1\",\"TITLE\":\"One\",\"CAT\":\"1\",\"TIME\":\"1600000001\"},"
                + "{\"ID\":\"s2\",\"TITLE\":\"Two\",\"CAT\":\"2\",\"TIME\":\"1600000002\"}]}"));

        List<Video> videos = videos();
        assertEquals(7, videos.size());
        assertEquals("Two", videos.get(0).getTITLE());
    }

    @Test
    public void serverDataThatIsRefusedOrBrokenStopsTheInsert() throws Exception {
        SplashActivity splash = start();
        splash.AddDatatoRoom(null);
        splash.AddDatatoRoom(new JSONObject("{\"status\":\"false\",\"data\":["
                + "{\"ID\":\"s1\",\"TITLE\":\"One\",\"CAT\":\"1\",\"TIME\":\"1600000001\"}]}"));
        assertEquals(5, videos().size());

        // The third entry lacks TITLE: the loop stops there and the entries before it stay.
        splash.AddDatatoRoom(new JSONObject("{\"status\":\"true\",\"data\":["
                + "{\"ID\":\"s1\",\"TITLE\":\"One\",\"CAT\":\"1\",\"TIME\":\"1600000001\"},"
                + "{\"ID\":\"s2\",\"TITLE\":\"Two\",\"CAT\":\"1\",\"TIME\":\"1600000002\"},"
                + "{\"ID\":\"s3\",\"CAT\":\"1\",\"TIME\":\"1600000003\"},"
                + "{\"ID\":\"s4\",\"TITLE\":\"Four\",\"CAT\":\"1\",\"TIME\":\"1600000004\"}]}"));
        assertEquals(7, videos().size());
    }
}
