/*
 * Drives the video browser over a table seeded by the splash screen. The cycle pager and the
 * thumbnail list must move together, with the list always one title ahead of the pager and both
 * wrapping at either end. The shown index must survive leaving the screen and coming back. Other
 * tests cover the rate button and playing a card's video to its end. The last one covers the two
 * repeating reminder alarms set on leaving, whose firing posts a notification that reopens the
 * app.
 */
package com.lorvelor.rhymesvideoeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lorvelor.rhymesvideoeng.helper.NotificationReciver;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTest {

    /** Newest first, as the browser shows them. */
    private static final String[] TITLES = {"Hickory Dickory Dock", "Jack and Jill", "Humpty Dumpty",
            "Baa Baa Black Sheep", "Twinkle Twinkle Little Star"};

    private ActivityController<CategoryActivity> controller;
    private CategoryActivity browser;

    @Before
    public void seedAndOpen() {
        // The splash screen is only created, never shown: creation alone fills the table before
        // the browser reads it.
        Robolectric.buildActivity(SplashActivity.class).create(); // the first start fills the table
        open();
    }

    private void open() {
        controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        browser = controller.get();
        // Lets work posted during the first layout run before a test looks at the pager.
        runFor(100);
    }

    private HorizontalInfiniteCycleViewPager pager() {
        return browser.findViewById(R.id.viewpager);
    }

    /** The page of the pager that shows the current video. */
    private View currentCard() {
        HorizontalInfiniteCycleViewPager pager = pager();
        // The infinite pager holds several page views at once. Only the one whose title matches
        // the real item's entry in TITLES counts.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_title)).getText().toString().equals(TITLES[pager.getRealItem()])) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + TITLES[pager.getRealItem()]);
    }

    /** The title of the video that the thumbnail list shows at its top. */
    private String listShows() {
        RecyclerView list = browser.findViewById(R.id.rcl_small);
        int row = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The row index is taken modulo the five titles, so every row position maps onto a title.
        return TITLES[row % TITLES.length];
    }

    private void click(int id) {
        browser.findViewById(id).performClick();
        // A second of clock covers the pager's scroll and the list's following scroll.
        runFor(1_000);
    }

    @Test
    public void browsesTheVideos() throws Exception {
        assertEquals(5, pager().getAdapter().getCount());
        assertEquals(0, pager().getRealItem());
        ImageView thumbnail = currentCard().findViewById(R.id.iv_big_screen);
        // The thumbnail can't be fetched here: the placeholder shows.
        for (int i = 0; i < 200 && shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.placeholder; i++) {
            Thread.sleep(20);
            runFor(20);
        }
        assertEquals(R.drawable.placeholder, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        assertTrue(((LinearLayout) browser.findViewById(R.id.ll_adcontainer)).getChildAt(0) instanceof AdView);

        click(R.id.iv_right);
        assertEquals(1, pager().getRealItem());
        // The list leads the pager by one: real item 1 puts row 2 at the list's top.
        assertEquals(TITLES[2], listShows());
        click(R.id.iv_left);
        assertEquals(0, pager().getRealItem());
        // Back at item 0, the list shows row 1.
        assertEquals(TITLES[1], listShows());

        click(R.id.iv_back);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void arrowsWrapAtBothEnds() {
        click(R.id.iv_left);
        // Left from item 0 wraps to the last item, 4. The list, one ahead, wraps to row 0, since
        // (4 + 1) mod 5 = 0.
        assertEquals(4, pager().getRealItem());
        assertEquals(TITLES[0], listShows());
        click(R.id.iv_right);
        assertEquals(0, pager().getRealItem());
        // Right from item 4 returns to 0, with the list on row 1.
        assertEquals(TITLES[1], listShows());
    }

    @Test
    public void theShownIndexIsRestoredOnTheNextVisit() {
        click(R.id.iv_right);
        click(R.id.iv_right);
        // Destroying the screen must store the index, here 2 after two right clicks, so the next
        // visit can restore it.
        controller.pause().stop().destroy();

        open();
        assertEquals(2, pager().getRealItem());
        assertEquals(TITLES[2], ((TextView) currentCard().findViewById(R.id.tv_title)).getText().toString());
        // The restored item 2 also brings the list back to one ahead, row 3.
        assertEquals(TITLES[3], listShows());
    }

    @Test
    public void rateOpensTheStorePage() {
        click(R.id.iv_rate);
        Intent rate = nextStarted(browser);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The market scheme is tried first. The recorded start needs no app to handle it, so the
        // web fallback isn't reached.
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
    }

    @Test
    public void aCardPlaysItsVideoUntilTheEnd() {
        currentCard().performClick();
        Intent play = nextStarted(browser);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Item 0, the newest video, carries the id "rhymeVid005".
        assertEquals("rhymeVid005", play.getStringExtra("VID_ID"));

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        runFor(1_000);
        // mPlayer is PlayerActivity's player. Playback starts by itself once the screen is set up.
        assertTrue(player.mPlayer.isPlaying());
        YouTubePlayerView view = player.findViewById(R.id.youtube_playerview);
        // The player view's first child is a text view naming the loaded video, so the id is read
        // from the end of its text.
        assertTrue(((TextView) view.getChildAt(0)).getText().toString().endsWith("rhymeVid005"));

        // Running the clock for the whole video length reaches its end, and that must close the
        // player.
        runFor(YouTubePlayerView.DURATION);
        assertTrue(player.isFinishing());
    }

    @Test
    public void leavingSetsTheRemindersThatOpenTheApp() {
        // In a zone where it is now 19:00, both reminder times of today have passed.
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // Picks the offset that makes local time exactly 19:00 at now. For example, now at 10:00
        // of its UTC day gives (19 h − 10 h) mod 24 h = 9 h.
        long offset = Math.floorMod(19 * 3_600_000L - now, 86_400_000L);
        // Offsets of 12 h or more are moved back a day into the range of real zone offsets. For
        // example, 15 h becomes −9 h, which is still 19:00 local.
        TimeZone evening = new SimpleTimeZone((int) (offset >= 43_200_000L ? offset - 86_400_000L : offset), "19:00");
        TimeZone.setDefault(evening);
        try {
            controller.pause().stop().destroy();
        } finally {
            // Restored in finally so a failure doesn't leave later tests in the fake zone. The
            // alarms were already set while the fake zone was in force.
            TimeZone.setDefault(zone);
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        String[] times = new String[2];
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Every alarm must lie after now, so a reminder time that has already passed today is
            // pushed on.
            assertTrue(alarm.triggerAtTime > now);
            Calendar at = Calendar.getInstance(evening);
            at.setTimeInMillis(alarm.triggerAtTime);
            // The trigger is read in the same fake zone, which gives local clock time.
            String time = String.format("%02d:%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND));
            // Slot 0 takes the 12-hour alarm and slot 1 the other. The hour count is the interval
            // divided by an hour, e.g. 43,200,000 ms / 3,600,000 = 12.
            times[alarm.interval == AlarmManager.INTERVAL_HALF_DAY ? 0 : 1] = time + " every " + alarm.interval / 3_600_000 + " h";
            assertEquals(NotificationReciver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertEquals("20:32:02 every 12 h", times[0]);
        // 17:45:02 is before 19:00, so this trigger, lying after now, falls on the next day.
        assertEquals("17:45:02 every 24 h", times[1]);

        // Firing hands the alarm's broadcast to NotificationReciver, and the clock run lets it be
        // delivered.
        alarms.fireAlarm(scheduled.get(0));
        runFor(100);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
