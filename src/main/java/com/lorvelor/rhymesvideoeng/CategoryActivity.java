/*
 * Runs the video browsing screen: a cycling card pager of all stored videos, a small non-scrolling
 * list that tracks the selected card, prev/next/back/rate buttons and a banner ad. The pager and
 * the list share one Video list from VideoViewModel. The selected index is saved under the
 * lastviewindex preference, so the next launch restores it. Leaving the screen schedules two
 * repeating broadcast alarms to NotificationReciver.
 */
package com.lorvelor.rhymesvideoeng;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorvelor.rhymesvideoeng.adapter.DB.Video;
import com.lorvelor.rhymesvideoeng.adapter.InfiniteCardAdapter;
import com.lorvelor.rhymesvideoeng.adapter.RecyclerAdapter;
import com.lorvelor.rhymesvideoeng.adapter.room.VideoViewModel;
import com.lorvelor.rhymesvideoeng.helper.AppUtil;
import com.lorvelor.rhymesvideoeng.helper.NotificationReciver;

import java.util.Calendar;
import java.util.List;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {

    HorizontalInfiniteCycleViewPager pager;
    InfiniteCardAdapter adapter;
    ImageView iv_prev, iv_next, iv_exit, iv_rate;
    RecyclerView rcy;
    RecyclerAdapter rcy_adapter;
    AppUtil appUtil;
    List<Video> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        rcy = findViewById(R.id.rcl_small);
        pager = findViewById(R.id.viewpager);
        pager.setInterpolator(new LinearInterpolator());
        iv_next = findViewById(R.id.iv_right);
        iv_prev = findViewById(R.id.iv_left);
        iv_exit = findViewById(R.id.iv_back);
        iv_rate = findViewById(R.id.iv_rate);

        iv_prev.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_exit.setOnClickListener(this);
        iv_rate.setOnClickListener(this);

        appUtil = new AppUtil(this);

        setAdsizes();

        VideoViewModel videoViewModel = new VideoViewModel(getApplication());
        data = videoViewModel.getAllVideos();
        // Both adapters receive the same list instance, so card positions and list rows line up by
        // index.
        adapter = new InfiniteCardAdapter(data, this);
        rcy_adapter = new RecyclerAdapter(data, this);
        // Vertical scrolling is turned off so the small list moves only when the code scrolls it
        // to follow the pager.
        LinearLayoutManager llm = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rcy.setLayoutManager(llm);
        rcy.setNestedScrollingEnabled(false);

        rcy.setAdapter(rcy_adapter);
        rcy.setClickable(false);

        pager.setAdapter(adapter);
        String ss = appUtil.getPrefKeyString(getString(R.string.lastviewindex));
        if (ss != null) {
            // The preference holds the index as text, so it must hold digits for Integer.valueOf
            // to parse it.
            int index = Integer.valueOf(ss);
            pager.setCurrentItem(index); // restore the last viewed item
            // The list is placed one row ahead of the restored card, matching the offset used in
            // onPageSelected below.
            rcy.getLayoutManager().scrollToPosition(index + 1);
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getRealItem is used instead of the callback's position, and that index is saved
                // as a string on every selection.
                int pos = pager.getRealItem();
                appUtil.putPrefKeyString(getString(R.string.lastviewindex), pos + "");

                try {
                    // The list shows the card after the current one and wraps at the end: with 5
                    // videos, card 0 shows row 1, card 2 shows row 3, and card 4 (the last) shows
                    // row 0.
                    if (pos == 0) {
                        ((LinearLayoutManager) rcy.getLayoutManager())
                                .scrollToPositionWithOffset(1, 0);
                    } else if (pos == data.size() - 1) {
                        ((LinearLayoutManager) rcy.getLayoutManager())
                                .scrollToPositionWithOffset(0, 0);
                    } else
                        ((LinearLayoutManager) rcy.getLayoutManager())
                                .scrollToPositionWithOffset(pos + 1, 0);
                } catch (NullPointerException e) {
                    // A missing layout manager only logs the positions; the index saved above is
                    // kept.
                    Log.e("pos", "real pos:" + pos + ", adapter" + data.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Each button is matched by its view id; ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                // Prev and next step one from the real index, so the pager's onPageSelected then
                // updates the saved index and the small list.
                int pr = pager.getRealItem() - 1;
                pager.setCurrentItem(pr);
                break;
            case R.id.iv_right:
                int nr = pager.getRealItem() + 1;
                pager.setCurrentItem(nr);
                break;
            case R.id.iv_rate:
                appUtil.RateApp();
                break;
        }
    }

    public void setAdsizes() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float height = displayMetrics.heightPixels / displayMetrics.density;
        float width = displayMetrics.widthPixels / displayMetrics.density;

        int heightAd = (int) height / 10;
        heightAd = heightAd * 2;

        Bundle extradata = new Bundle();
        extradata.putString("max_ad_content_rating", "G");

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.testDevice))
                .addNetworkExtrasBundle(AdMobAdapter.class, extradata)
                .build();

        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.setAdSize(new AdSize((int) width, heightAd));
        mAdView.loadAd(adRequest);

        LinearLayout adcontainer = findViewById(R.id.ll_adcontainer);
        adcontainer.addView(mAdView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Alarms are scheduled every time the screen is destroyed; because the PendingIntents are
        // rebuilt with the same request codes, AlarmManager replaces the earlier alarms instead of
        // adding more.
        CreateNotification();
    }

    private void CreateNotification() {
        Intent alarmIntent = new Intent(this, NotificationReciver.class);
        // Request codes 0 and 1 keep the two alarms' PendingIntents distinct, although both wrap
        // the same Intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingintent2 = PendingIntent.getBroadcast(this, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Only the time of day is set; a time already past moves on by the alarm's interval, so
        // AlarmManager does not fire it at once.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 32);
        calendar.set(Calendar.SECOND, 2);
        // For example, at 10:00 the start moves from 08:32:02 to 20:32:02; at 21:00 it moves
        // twice, to 08:32:02 the next day.
        while (calendar.before(Calendar.getInstance()))
            calendar.add(Calendar.HOUR_OF_DAY, 12);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // set repeating every 12 hours
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, pendingIntent);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.HOUR_OF_DAY, 17);
        calendar2.set(Calendar.MINUTE, 45);
        calendar2.set(Calendar.SECOND, 2);
        // At 18:00 this start moves to 17:45:02 the next day; before 17:45 it stays today.
        while (calendar2.before(Calendar.getInstance()))
            calendar2.add(Calendar.HOUR_OF_DAY, 24);
        // The second alarm repeats daily at 17:45:02.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingintent2);
    }

}
