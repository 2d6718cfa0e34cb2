/*
 * Supplies ViewPager pages, one per Chapter in the list passed in, each inflated from pager_item
 * with the title and body rendered from HTML in two asset fonts. The pager calls getCount, then
 * instantiateItem to build and attach a page, isViewFromObject to match the returned key to its
 * view, and destroyItem to detach it. The page view itself serves as the key.
 */
package com.lorvelor.rhymesvideoeng.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvelor.rhymesvideoeng.R;
import com.lorvelor.rhymesvideoeng.adapter.DB.Chapter;
import com.lorvelor.rhymesvideoeng.helper.AppUtil;

import java.util.List;

public class BookAdapter extends PagerAdapter {

    Context context;
    List<Chapter> items;
    AppUtil helper;

    public BookAdapter(List<Chapter> items, Context context) {
        this.context = context;
        this.items = items;
        helper = new AppUtil(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // attachToRoot is false so that the view is attached exactly once, by the explicit addView
        // below.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pager_item, collection, false);
        Chapter obj = items.get(position);
        TextView tv_title, tv_rhy;
        tv_title = root.findViewById(R.id.tv_pageritem);
        tv_rhy = root.findViewById(R.id.tv_rhy);
        Typeface unico = Typeface.createFromAsset(context.getAssets(), "font/unicorn.ttf");
        Typeface kurale = Typeface.createFromAsset(context.getAssets(), "font/kurale.ttf");
        tv_title.setTypeface(unico);
        tv_rhy.setTypeface(kurale);

        // A null entry still produces a page, with both text views left empty.
        if (obj != null) {
            tv_title.setText(Html.fromHtml(obj.getTITLE()));
            tv_rhy.setText(Html.fromHtml(obj.getDESC()));
        }
        // Returning the attached view itself lets isViewFromObject compare by identity and lets
        // destroyItem cast the key straight back to a View.
        collection.addView(root);
        return root;

    }

    @Override
    public void destroyItem(ViewGroup collection, int position, @NonNull Object object) {
        collection.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
