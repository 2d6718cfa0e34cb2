/*
 * Shows the welcome screen with a bubble animation: initbubble posts one task after a random 0–249
 * ms delay, and the task emits a bubble with a random value from 0 to 89, resets the colours and
 * calls initbubble again. The chain keeps going until onDestroy clears the Handler.
 */
package com.lorvelor.rhymesvideoeng;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import org.firezenk.bubbleemitter.BubbleEmitterView;

public class MainActivity extends AppCompatActivity {

    Handler handler;
    private BubbleEmitterView bubbleEmitter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        bubbleEmitter = findViewById(R.id.bubbleEmitter);

        // The Handler is built on the main thread, so every bubble task runs on the UI thread and
        // may touch the view.
        handler = new Handler();
        initbubble();
    }

    public void initbubble() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Random random = new Random();
                int randomNumber = random.nextInt(90);

                bubbleEmitter.emitBubble(randomNumber);

                bubbleEmitter.setColorResources(
                        R.color.colorAccentAlpha60,
                        R.color.colorAccentAlpha60,
                        R.color.colorAccent
                );
                initbubble();
            }
        };
        // random delay before the next bubble
        Random random2 = new Random();
        Long randomdelay = Long.valueOf(random2.nextInt(250));

        handler.postDelayed(runnable, randomdelay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bubble chain reposts itself, so it is cut here with the screen.
        handler.removeCallbacksAndMessages(null);
    }
}
