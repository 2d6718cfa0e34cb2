/*
 * Checks the two bubble screens and the home menu. Bubbles must keep being drawn in the screen's
 * colour while a screen lives, and nothing may stay queued on its handler once it is destroyed.
 * The menu must hide the rhymes button, open the browser with category 1, open the book and finish
 * on the study button. Its story and study buttons must replay a full turn on every resume.
 */
package com.lorvelor.rhymesvideoeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.firezenk.bubbleemitter.BubbleEmitterView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** Bubbles keep coming: after each wait the view draws some, in the colours the screen set. */
    private void assertBubblesRise(Activity activity) {
        BubbleEmitterView bubbles = activity.findViewById(R.id.bubbleEmitter);
        for (int i = 0; i < 3; i++) {
            runFor(1_000);
            // A fresh bitmap canvas each round, so the shadow's history holds only this draw.
            Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
            bubbles.draw(canvas);
            ShadowCanvas drawn = shadowOf(canvas);
            assertTrue(drawn.getCirclePaintHistoryCount() > 0);
            // The first circle drawn must use the colour resource the screen sets.
            assertEquals(ContextCompat.getColor(app, R.color.colorAccentAlpha60), drawn.getDrawnCircle(0).paint.getColor());
        }
    }

    /** Once the screen is gone, no bubble run is left waiting on its handler. */
    private void assertBubblesStop(ActivityController<?> controller, Handler handler) {
        // The extra second of clock gives any leftover post a chance to run and queue another,
        // which the check below would catch.
        controller.pause().stop().destroy();
        runFor(1_000);
        // A Runnable passed to post is queued as a message with what 0, so this check also covers
        // posted bubble runs.
        assertFalse(handler.hasMessages(0));
    }

    @Test
    public void homeMenu() {
        ActivityController<WelcomActivity> controller = Robolectric.buildActivity(WelcomActivity.class).setup();
        WelcomActivity home = controller.get();
        assertBubblesRise(home);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btn_rhymes).getVisibility());

        home.findViewById(R.id.btn_story).performClick();
        Intent story = nextStarted(home);
        assertEquals(CategoryActivity.class.getName(), story.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra can't pass as 1.
        assertEquals(1, story.getIntExtra("category", 0));

        home.findViewById(R.id.btn_book).performClick();
        assertEquals(BookActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        home.findViewById(R.id.btn_study).performClick();
        // The study button closes the menu instead of starting a screen.
        assertTrue(home.isFinishing());
        assertBubblesStop(controller, home.handler);
    }

    @Test
    public void buttonsAnimateOnEveryResume() {
        ActivityController<WelcomActivity> controller = Robolectric.buildActivity(WelcomActivity.class).setup();
        View story = controller.get().findViewById(R.id.btn_story);
        View study = controller.get().findViewById(R.id.btn_study);
        for (int resume = 0; resume < 2; resume++) {
            // Rotations are reset before each resume, so reaching 360 again proves a new animation
            // ran and the value isn't left over.
            story.setRotation(0);
            study.setRotationX(0);
            // Two passes show the animation starts on every resume, not just the first.
            controller.pause().resume();
            runFor(1_000);
            assertEquals(360f, story.getRotation(), 0f);   // turned once about its centre
            assertEquals(360f, study.getRotationX(), 0f);  // flipped once
        }
    }

    @Test
    public void bubbleScreen() {
        Intent intent = new Intent(app, MainActivity.class);
        // Resolving the intent proves MainActivity is declared in the manifest and isn't only
        // built by Robolectric.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertBubblesRise(controller.get());
        assertBubblesStop(controller, controller.get().handler);
    }
}
