/*
 * Builds ViewPager cards from a list of Video rows: each card shows the video's title in an asset
 * font and a thumbnail loaded by Universal Image Loader. Tapping a card passes the id returned by
 * AppUtil.getVideoId to AppUtil.playVideo. The constructor configures the shared ImageLoader
 * singleton with memory and disk caching and placeholder images, and instantiateItem relies on
 * that setup for displayImage. Pages are keyed by their own root view, so isViewFromObject and
 * destroyItem work by identity.
 */
package com.lorvelor.rhymesvideoeng.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvelor.rhymesvideoeng.R;
import com.lorvelor.rhymesvideoeng.adapter.DB.Video;
import com.lorvelor.rhymesvideoeng.helper.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class InfiniteCardAdapter extends PagerAdapter {
    List<Video> items;
    Context context;
    AppUtil helper;

    public InfiniteCardAdapter(List<Video> items, Context context) {
        this.items = items;
        this.context = context;
        helper = new AppUtil(this.context);
        // The placeholder drawable shows for an empty URI and for a failed load, the loading
        // drawable while a download is in progress, and loaded images are cached in memory and on
        // disk for reuse across cards.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.loading)
                .showImageOnFail(R.drawable.placeholder)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context).defaultDisplayImageOptions(defaultOptions).build();
        // init sets up the process-wide singleton, and once initialized ImageLoader keeps its
        // first configuration; RecyclerAdapter passes the same options.
        ImageLoader.getInstance().init(config);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the element as Object; instantiateItem casts it back to Video.
     */
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int i) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.adapter_item, collection, false);
        Video obj = (Video) getItem(i);
        ImageView iv;
        CardView ll_item;
        iv = root.findViewById(R.id.iv_big_screen);
        ll_item = root.findViewById(R.id.ll_item);

        // The stored ID goes through helper.getVideoId. The result is used both in the thumbnail URL
        // and as the argument to playVideo. It is final so the click listener can capture it.
        final String id = helper.getVideoId(obj.getID());
        String url = "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg";

        TextView tv_title;
        tv_title = root.findViewById(R.id.tv_title);
        Typeface unico = Typeface.createFromAsset(context.getAssets(), "font/unicorn.ttf");
        tv_title.setTypeface(unico);
        // displayImage loads asynchronously, so iv shows the loading drawable until the cached or
        // downloaded image arrives.
        ImageLoader.getInstance().displayImage(url, iv);
        tv_title.setText(obj.getTITLE());
        // The listener sits on the whole card root, so a tap anywhere on the card starts playback,
        // not only a tap on the image.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.playVideo(id);
            }
        });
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
