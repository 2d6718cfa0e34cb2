/*
 * Base for the Robolectric tests. It provides the test application, a way to move the main
 * looper's clock forward and a way to read the next activity a screen started. An after-test step
 * throws away the shared database.
 */
package com.lorvelor.rhymesvideoeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorvelor.rhymesvideoeng.adapter.DB.VideoRoomDatabase;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** What the app's tests share: the app, the main looper's clock and a fresh database per test. */
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper on for the given time, as a device would. */
    protected static void runFor(long millis) {
        // Posted and delayed main-thread work runs as the clock passes, so tests can wait out
        // animations and handlers without real sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Intent nextStarted(Activity activity) {
        // Takes the next recorded start off the queue, so each call returns a different intent, or
        // null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Each test has new app files: the database singleton must not outlive them. */
    @After
    public void closeDatabase() throws Exception {
        // getDatabase builds a new database only when the private INSTANCE field is null. The
        // field is therefore reached by reflection, closed and cleared.
        Field instance = VideoRoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        VideoRoomDatabase db = (VideoRoomDatabase) instance.get(null);
        if (db != null) {
            db.close();
            instance.set(null, null);
        }
    }
}
