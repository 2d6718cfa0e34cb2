/*
 * Stand-in for the HTextView library's text view, which no registry here serves: a TextView that
 * types its new text in, one character at a time, then tells its AnimationListener.
 */
package com.hanks.htextview.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HTextView extends TextView {

    /** Time a character takes to appear, in ms. */
    private static final long CHAR_TIME = 60;

    private AnimationListener animationListener;

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    public void animateText(final CharSequence text) {
        ValueAnimator animator = ValueAnimator.ofInt(0, text.length());
        animator.setDuration(CHAR_TIME * text.length());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(text.subSequence(0, (Integer) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(HTextView.this);
                }
            }
        });
        animator.start();
    }
}
