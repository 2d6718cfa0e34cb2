/*
 * Runs the opening animation and prepares the video database before opening WelcomActivity.
 * onCreate calls checkAndStart at once: an empty database is filled from a JSON asset, while a
 * filled one leads to a network check, and either success sets gotoWelcome. The two text
 * animations run in sequence and then hand over to startWelcome. startWelcome opens WelcomActivity
 * if gotoWelcome is set; otherwise it plays the Lottie animation, whose repeats keep calling
 * startWelcome until the flag is set.
 */
package com.lorvelor.rhymesvideoeng;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.hanks.htextview.base.AnimationListener;
import com.hanks.htextview.base.HTextView;
import com.lorvelor.rhymesvideoeng.adapter.DB.Video;
import com.lorvelor.rhymesvideoeng.adapter.network.APIClient;
import com.lorvelor.rhymesvideoeng.adapter.network.APIInterface;
import com.lorvelor.rhymesvideoeng.adapter.room.VideoViewModel;
import com.lorvelor.rhymesvideoeng.helper.AppUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    HTextView htv_line;
    HTextView htv_scal;
    LottieAnimationView lottieView;
    LinearLayout ll_main;
    private String TAG = getClass().getSimpleName();
    VideoViewModel model;
    APIInterface apiInterface;
    AppUtil helper;
    int check_flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        htv_line = findViewById(R.id.htv_animation);

        htv_scal = findViewById(R.id.htv_scal);

        lottieView = findViewById(R.id.originalTextView);

        ll_main = findViewById(R.id.ll_anim);

        apiInterface = APIClient.getClient().create(APIInterface.class);


        helper = new AppUtil(SplashActivity.this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/unicorn.ttf");

        // The first line starts animating right away; when it ends, the listener below shows the
        // second line and runs nextAnim.
        htv_line.animateText(" Alex Rivera ");  // animate

        htv_line.setTypeface(typeface);
        htv_scal.setTypeface(typeface);

        // Called before any animation starts, so gotoWelcome is normally settled before the first
        // startWelcome call.
        checkAndStart();

        htv_line.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(HTextView hTextView) {
                htv_scal.setVisibility(View.VISIBLE);
                nextAnim();
            }
        });

        // Each Lottie repeat calls startWelcome. The third repeat forces gotoWelcome, so the
        // fourth repeat navigates even when offline or when seeding failed.
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {

            int count = 0;

            public void onAnimationStart(Animator arg0) {
                Log.e("Animation:", "start");
                // The text layout is hidden once the Lottie animation begins, so only the
                // animation shows.
                ll_main.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animator arg0) {
                Log.e("Animation:", "repeat" + count);
                count++;
                startWelcome();
                if (count == 3) {
                    gotoWelcome = true;
                }
            }

            public void onAnimationEnd(Animator arg0) {
                Log.e("Animation:", "End");
            }

            public void onAnimationCancel(Animator arg0) {
                Log.e("Animation:", "cancle");
            }
        });

    }

    public void nextAnim() {
        // The end listener is attached before animateText starts; it hides the second line and
        // calls startWelcome.
        htv_scal.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(HTextView hTextView) {
                hTextView.setVisibility(View.GONE);
                startWelcome();
            }
        });
        htv_scal.animateText(getString(R.string.app_name));
        htv_scal.setGravity(4);
    }

    private boolean gotoWelcome = false;

    public void startWelcome() {
        if (gotoWelcome) {
            // finish removes the splash from the back stack, so Back from the welcome screen does
            // not return here.
            Intent intent = new Intent(SplashActivity.this, WelcomActivity.class);
            startActivity(intent);
            finish();
        } else {
            // While the flag is unset, the Lottie view is shown and played so the splash keeps
            // running until a later call can navigate.
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
        }
    }

    public void checkAndStart() {
        model = new VideoViewModel(getApplication());
        // getAllVideos may return null, which is treated the same as an empty list.
        List<Video> vids = model.getAllVideos();
        int size = 0;
        if (vids != null) {
            size = model.getAllVideos().size();
        }

        if (size < 1) {
            Log.e(TAG, "List is Null :" + size);

            // The asset must hold a DATA array of objects with string fields ID, TITLE, CAT and
            // TIME. A missing asset leaves gotoWelcome false, so navigation waits for the third
            // Lottie repeat.
            JSONObject json = helper.loadJSONFromAssetSubfolder();
            if (json != null) {
                if (size < 1) {
                    try {
                        JSONArray jsonArray = json.getJSONArray("DATA");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject temp = (JSONObject) jsonArray.get(i);
                            String id = temp.getString("ID");
                            String title = temp.getString("TITLE");
                            String cat = temp.getString("CAT");
                            String time = temp.getString("TIME");
                            Video video = new Video(id, title, cat, time);
                            // A JSONException part way through the array keeps the rows already
                            // inserted and skips setting gotoWelcome.
                            model.insert(video);
                        }
                        if (model.getAllVideos().size() >= 0) {
                            gotoWelcome = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A filled database skips seeding and only checks connectivity.
            checkNewUpdates();
        }
    }

    /**
     * Handles a server reply: the status field must equal true, ignoring case, and rows come from
     * a lowercase data array with the same four fields as the asset.
     */
    public void AddDatatoRoom(JSONObject response) {

        model = new VideoViewModel(getApplication());
        try {
            if (response != null) {
                if (response.getString("status").equalsIgnoreCase("true")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temp = (JSONObject) jsonArray.get(i);
                        String id = temp.getString("ID");
                        String title = temp.getString("TITLE");
                        String cat = temp.getString("CAT");
                        String time = temp.getString("TIME");
                        Video video = new Video(id, title, cat, time);
                        model.insert(video);
                    }
                    if (model.getAllVideos().size() >= 0) {
                        gotoWelcome = true;
                    }
                } else {
                    Log.e(TAG, "Added else:" + response.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void checkNewUpdates() {
        if (helper.isConnectedToNetwork(SplashActivity.this)) {
            // Being online is enough to continue; no data is fetched here.
            gotoWelcome = true;
        } else {

            Log.e(TAG, "Alert Dialog working !");
            // Offline leaves gotoWelcome false and shows a dismissible message. The third Lottie
            // repeat still sets the flag, so the splash moves on anyway.
            AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
            b.setCancelable(true);
            AlertDialog d = b.create();
            d.setMessage("Please check your internet connection");
            d.show();
        }
    }
}
