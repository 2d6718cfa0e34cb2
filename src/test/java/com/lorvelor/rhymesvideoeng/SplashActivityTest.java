package com.lorvelor.rhymesvideoeng;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorvelor.rhymesvideoeng.adapter.DB.Video;
import com.lorvelor.rhymesvideoeng.adapter.room.VideoViewModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    @Test
    public void launcherSeedsTheTableAndOpensTheHomeScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        runFor(10_000);

        assertEquals(WelcomActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        List<Video> videos = new VideoViewModel(app).getAllWords();
        assertEquals(5, videos.size());
        assertEquals("Hickory Dickory Dock", videos.get(0).getTITLE());
    }
}
