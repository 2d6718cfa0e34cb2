/*
 * Checks the book screen. Its pager must hold one page per rhyme, showing the rhyme's lines in a
 * non-default font, with an ad in the ad container. Paging must turn the old page away in a 3D
 * flip while the new page faces front, fully opaque.
 */
package com.lorvelor.rhymesvideoeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookTest extends AppTest {

    /**
     * The pager keeps only some pages as child views, and not in adapter order, so a page is found
     * by the title it shows.
     */
    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_pageritem)).getText().toString().equals(title)) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + title);
    }

    @Test
    public void bookShowsOneCurlingPagePerChapter() {
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        ViewPager pager = book.findViewById(R.id.pager_book);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((LinearLayout) book.findViewById(R.id.ll_adcontainer)).getChildAt(0) instanceof AdView);

        View first = page(pager, "Twinkle, Twinkle");
        TextView text = first.findViewById(R.id.tv_rhy);
        assertEquals("Twinkle, twinkle, little star,\nHow I wonder what you are!\nUp above the world so high,\nLike a diamond in the sky.",
                text.getText().toString());
        // Compared by identity: any custom font set on the view yields a Typeface object other
        // than DEFAULT.
        assertTrue(text.getTypeface() != Typeface.DEFAULT);

        // There is no smooth scroll, so the page change and its transform happen at once. The
        // short clock run lets the layout pass apply them.
        pager.setCurrentItem(1, false);
        runFor(100);
        assertEquals(-120f, first.getRotationY(), 0.1f);   // turned away round its left edge
        View second = page(pager, "Humpty Dumpty");
        assertEquals(0f, second.getRotationY(), 0.1f);
        assertEquals(1f, second.getAlpha(), 0f);
    }
}
