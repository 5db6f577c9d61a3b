/*
 * Holds an image view and a video view that fill the same frame, and shows one of them per bound
 * record. bindRecord picks the video for type 2 and the image for any other type, loading the
 * image through Glide with a loading placeholder. hideDisplay hides both views and releases the
 * video player, so the page must be bound again before it shows anything.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;

/** One page of the wallpaper browser: the image, or the playing video, of its record. */
public class LazyWallpaperDisplayView extends FrameLayout {
    private final ImageView imageView;
    private final DynamicWallpaperView videoView;
    private WallPaperSourceBean.RecordsBean record;

    public LazyWallpaperDisplayView(Context context) {
        this(context, null);
    }

    public LazyWallpaperDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setId(R.id.iv_display);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoView = new DynamicWallpaperView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The image view is added after the video view, so it is drawn on top. After bindRecord
        // only one of the two is visible.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindRecord(WallPaperSourceBean.RecordsBean record) {
        this.record = record;
        // Type 2 is the only value treated as video; type 1, for example, goes to Glide.
        boolean video = record.getType() == 2;
        imageView.setVisibility(video ? View.GONE : View.VISIBLE);
        videoView.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            videoView.play(record.getSourceUrl());
        } else {
            Glide.with(this).load(record.getSourceUrl()).placeholder(R.drawable.icon_lazy_home_loading).into(imageView);
        }
    }

    /** Hides the page's wallpaper and stops its video, as it leaves the screen. */
    public void hideDisplay() {
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        videoView.stop();
    }

    public WallPaperSourceBean.RecordsBean getRecord() {
        return record;
    }
}
