/*
 * Stand-in for the easy-android-animations library's ParallelAnimator: plays the added animations
 * together over one duration.
 */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class ParallelAnimator {

    private final List<Animation> animations = new ArrayList<>();
    private long duration = 500;

    public ParallelAnimator add(Animation animation) {
        animations.add(animation);
        return this;
    }

    public ParallelAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void animate() {
        List<Animator> animators = new ArrayList<>();
        for (Animation animation : animations) {
            animators.add(animation.createAnimator());
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
    }
}
