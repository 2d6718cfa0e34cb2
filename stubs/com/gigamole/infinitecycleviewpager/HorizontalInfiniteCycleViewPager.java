/*
 * Stand-in for the infinite-cycle-view-pager library, which no registry here serves: a ViewPager
 * whose setCurrentItem wraps around the ends. Only the members the app calls.
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Past the last page goes to the first, before the first to the last. */
    @Override
    public void setCurrentItem(int item) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        super.setCurrentItem(count == 0 ? item : ((item % count) + count) % count);
    }

    /** The index of the shown page in the adapter's data. */
    public int getRealItem() {
        return getCurrentItem();
    }

    /** Scrolls between pages with the given interpolator. */
    public void setInterpolator(Interpolator interpolator) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), interpolator));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
