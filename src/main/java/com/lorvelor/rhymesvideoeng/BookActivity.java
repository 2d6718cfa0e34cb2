/*
 * Shows the chapters read from book.json as swipeable pages that turn like a book, with a banner
 * ad below. onCreate parses the JSON into Chapter objects, hands the list to BookAdapter on the
 * ViewPager, installs PageCurlPageTransformer for the page-turn effect, and only then builds the
 * ad with setAdsizes.
 */
package com.lorvelor.rhymesvideoeng;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorvelor.rhymesvideoeng.adapter.BookAdapter;
import com.lorvelor.rhymesvideoeng.adapter.DB.Chapter;
import com.lorvelor.rhymesvideoeng.helper.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookActivity extends AppCompatActivity {
    ViewPager viewPager;
    AppUtil helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        viewPager = findViewById(R.id.pager_book);
        helper = new AppUtil(this);
        List<Chapter> chapterList = new ArrayList<>();
        JSONObject obj = helper.loadJSONFromAssetSubfolder("book.json");
        // If the asset cannot be loaded, the list stays empty and the pager is still set up, with
        // no pages.
        if (obj != null) {
            try {
                JSONArray m_jArry = obj.getJSONArray("ITEM");

                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i);
                    // getString throws JSONException when a key is missing, which ends the loop;
                    // chapters added before the bad entry are kept.
                    String ID = jo_inside.getString("ID");
                    String TITLE = jo_inside.getString("TITLE");
                    String DESC_C = jo_inside.getString("DESC");
                    Chapter chapter = new Chapter(ID, TITLE, DESC_C);
                    chapterList.add(chapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BookAdapter bookAdapter = new BookAdapter(chapterList, this);
        viewPager.setAdapter(bookAdapter);
        viewPager.setPageTransformer(false, new PageCurlPageTransformer());
        setAdsizes();
    }

    public void setAdsizes() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float height = displayMetrics.heightPixels / displayMetrics.density;
        float width = displayMetrics.widthPixels / displayMetrics.density;

        // The cast binds before the division, so this is integer division of the whole dp height;
        // for example 1920 px at density 3 gives 640 dp, then 64, then a 128 dp tall by 360 dp
        // wide ad.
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

    public static class PageCurlPageTransformer implements ViewPager.PageTransformer {
        private String TAG = "TANS";

        @Override
        public void transformPage(View page, float position) {

            // Offsetting by the page's own scroll distance cancels the ViewPager's sliding, so
            // every page stays in place and only the rotation below moves it.
            page.setTranslationX(-position * page.getWidth());
            // Pivoting on the left edge at mid height makes the rotation hinge like a book spine,
            // and the large camera distance keeps the 3D perspective mild.
            page. setPivotX(0);
            page. setPivotY(page. getHeight() / 2);
            page. setCameraDistance(20000);

            if (position < -1f) {     // [-Infinity,-1)
                // This page is way off-screen to the left.
                page. setAlpha(0f);
            } else if (position <= 0f) {    // [-1,0]
                page. setAlpha(1f);
                // Rotation grows with distance from the centre: a page at -0.5 turns to -60
                // degrees, and one fully left at -1 turns to -120.
                page. setRotationY(Math.abs(position) * -120f);
            } else if (position <= 1) {   // (0,1]
                // This page is moving out to the right.
                page. setAlpha(1f);
                // Mirrors the left case, so a page at 0.5 turns to 60 degrees.
                page. setRotationY(Math.abs(position) * 120f);
            } else {    // (1,+Infinity]
                // This page is way off-screen to the right.
                page. setAlpha(0f);
            }

        }
    }
}
