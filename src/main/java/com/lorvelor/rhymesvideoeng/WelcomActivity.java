/*
 * Shows the home menu with a continuous bubble effect and animated buttons. Story opens
 * CategoryActivity with category 1, Book opens BookActivity, and Study closes the screen.
 * initbubble reschedules itself through the shared Handler, and onDestroy clears that Handler's
 * queue to end the chain. onResume replays the button animations each time the screen comes back.
 */
package com.lorvelor.rhymesvideoeng;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.easyandroidanimations.library.BounceAnimation;
import com.easyandroidanimations.library.FlipVerticalAnimation;
import com.easyandroidanimations.library.ParallelAnimator;
import com.easyandroidanimations.library.RotationAnimation;
import com.lorvelor.rhymesvideoeng.helper.AppUtil;

import java.util.Random;

import org.firezenk.bubbleemitter.BubbleEmitterView;

public class WelcomActivity extends AppCompatActivity implements View.OnClickListener {

    private BubbleEmitterView bubbleEmitter;
    Handler handler;

    Button btn_story;
    Button btn_rhyme;
    Button btn_study;
    Button btn_book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        bubbleEmitter = findViewById(R.id.bubbleEmitter);

        btn_story = findViewById(R.id.btn_story);
        btn_rhyme = findViewById(R.id.btn_rhymes);
        btn_study = findViewById(R.id.btn_study);
        btn_book = findViewById(R.id.btn_book);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/unicorn.ttf");

        btn_story.setTypeface(typeface);
        btn_study.setTypeface(typeface);
        btn_book.setTypeface(typeface);

        // Created on the main thread, so every posted bubble runnable also runs there and may
        // touch the view.
        handler = new Handler();

        initbubble();

        btn_study.setOnClickListener(this);
        btn_story.setOnClickListener(this);
        btn_book.setOnClickListener(this);

        // INVISIBLE hides the rhymes button but keeps its space in the layout, unlike GONE.
        btn_rhyme.setVisibility(View.INVISIBLE);
    }

    public void initbubble() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Random r1 = new Random();
                // The value passed to emitBubble is random, from 0 to 89.
                int check = r1.nextInt(90);
                bubbleEmitter.emitBubble(check);

                bubbleEmitter.setColorResources(R.color.colorAccentAlpha60, R.color.colorAccentAlpha60, R.color.colorAccent);
                // Each run schedules the next one instead of looping, so the main thread stays
                // free between bubbles.
                initbubble();
            }
        };
        Random r2 = new Random();
        // The delay before the next bubble is random, from 0 to 249 ms.
        Long next = (long) r2.nextInt(250);
        handler.postDelayed(r, next);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_story:
                // Category 1 is passed under the category key for CategoryActivity to read.
                nextpage(1);
                break;

            case R.id.btn_rhymes:
                new AppUtil(WelcomActivity.this);
                break;
            case R.id.btn_study:
                // Study only closes this screen rather than opening another one.
                finish();
                break;
            case R.id.btn_book:
                readBook();
                break;
        }
    }

    public void nextpage(int category) {
        Intent intent = new Intent(WelcomActivity.this, CategoryActivity.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }

    public void readBook() {
        Intent intent = new Intent(WelcomActivity.this, BookActivity.class);
        startActivity(intent);
    }

    public void doanim() {

        BounceAnimation b = new BounceAnimation(btn_book);
        b.animate();

        FlipVerticalAnimation f1 = new FlipVerticalAnimation(btn_study);
        RotationAnimation r1 = new RotationAnimation(btn_story);
        // The rotation and flip run together for 900 ms, while the bounce on the book button runs
        // on its own timing.
        ParallelAnimator p1 = new ParallelAnimator().add(r1).add(f1).setDuration(900);
        p1.animate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume is already on the UI thread, so runOnUiThread runs doanim at once, and the
        // animations replay on every return to this screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doanim();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bubble chain reposts itself, so it is cut here with the screen.
        handler.removeCallbacksAndMessages(null);
    }
}
