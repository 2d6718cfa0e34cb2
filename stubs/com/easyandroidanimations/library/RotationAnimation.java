/*
 * Stand-in for the easy-android-animations library's RotationAnimation: the view turns once about
 * its centre.
 */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class RotationAnimation extends Animation {

    public RotationAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        return ObjectAnimator.ofFloat(view, View.ROTATION, 0, 360);
    }
}
