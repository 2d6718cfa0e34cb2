/*
 * Stand-in for the easy-android-animations library, which no registry here serves: an animation of
 * one view, run by a property animator. Only the members the app calls.
 */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.view.View;

public abstract class Animation {

    protected final View view;
    protected long duration = 500;

    protected Animation(View view) {
        this.view = view;
    }

    /** The animator that plays this animation on the view. */
    abstract Animator createAnimator();

    public void animate() {
        Animator animator = createAnimator();
        animator.setDuration(duration);
        animator.start();
    }
}
