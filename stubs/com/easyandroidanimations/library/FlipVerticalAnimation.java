/*
 * Stand-in for the easy-android-animations library's FlipVerticalAnimation: the view turns once
 * about its horizontal axis.
 */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FlipVerticalAnimation extends Animation {

    public FlipVerticalAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        return ObjectAnimator.ofFloat(view, View.ROTATION_X, 0, 360);
    }
}
