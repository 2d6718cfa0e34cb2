/*
 * RecyclerView adapter that shows one thumbnail per Video from its own copy of the input list,
 * with the first video appended again at the end. Each row inflates rcy_adpter_item, and
 * onBindViewHolder loads the hqdefault thumbnail for the id returned by AppUtil.getVideoId through
 * the ImageLoader singleton configured in the constructor.
 */
package com.lorvelor.rhymesvideoeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelor.rhymesvideoeng.R;
import com.lorvelor.rhymesvideoeng.adapter.DB.Video;
import com.lorvelor.rhymesvideoeng.helper.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.AdapterItem> {

    /**
     * A list owned by the adapter; the constructor copies into it, so later changes to the
     * caller's list don't reach it.
     */
    List<Video> items = new ArrayList<>();
    Context context;
    AppUtil helper;

    public RecyclerAdapter(List<Video> items, Context context) {
        // Copies every element, then appends items.get(0), so n input videos give n + 1 rows: [A,
        // B, C] becomes [A, B, C, A]. The input must hold at least one video, since get(0) on an
        // empty list throws IndexOutOfBoundsException.
        for (int i = 0; i < items.size(); i++) {
            this.items.add(items.get(i));
        }
        this.items.add(items.get(0));
        this.context = context;
        helper = new AppUtil(this.context);
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.loading)
                .showImageOnFail(R.drawable.placeholder)
                .build();
        // Same options and init call as InfiniteCardAdapter; whichever adapter initializes the
        // singleton first fixes its configuration.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context).defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);
    }

    @NonNull
    @Override
    public AdapterItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rcy_adpter_item, parent, false);
        // Return a new holder instance
        return new AdapterItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterItem holder, int position) {
        Video video = items.get(position);
        // The URL uses the id processed by helper.getVideoId, as in InfiniteCardAdapter.
        String url = "https://i.ytimg.com/vi/" + helper.getVideoId(video.getID()) + "/hqdefault.jpg";
        ImageLoader.getInstance().displayImage(url, holder.image);
    }

    @Override
    public int getItemCount() {
        // Includes the appended copy of the first video, so this is one more than the size of the
        // list passed in.
        return items.size();
    }

    /**
     * Holds the views of one row; they are looked up once when the holder is created, and binding
     * then reuses them.
     */
    class AdapterItem extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tv_title;

        public AdapterItem(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_big_screen);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
