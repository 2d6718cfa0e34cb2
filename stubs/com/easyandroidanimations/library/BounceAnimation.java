/*
 * Stand-in for the easy-android-animations library's BounceAnimation: the view jumps up and
 * bounces back to its place.
 */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class BounceAnimation extends Animation {

    public BounceAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        float h = view.getHeight() / 2f;
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -h, 0, -h / 2, 0);
    }
}
