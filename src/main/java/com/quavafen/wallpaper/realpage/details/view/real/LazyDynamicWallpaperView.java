/*
 * Extends the image item with a video view laid under the controls and hides the inherited image.
 * Binding runs refresh, which here starts playing the record's sourceUrl. Selection changes passed
 * down from setItemState play or stop the video. Setting the wallpaper uses WallpaperSetter's
 * video path with the mode chosen in the parent's dialog.
 */
package com.quavafen.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quavafen.wallpaper.utils.WallpaperSetter;
import com.quavafen.wallpaper.view.DynamicWallpaperView;

import unnamed.DownloadCallback;

/** A detail page item of a video wallpaper: it plays while selected. */
public class LazyDynamicWallpaperView extends LazyStaticWallpaperView {
    private final DynamicWallpaperView videoView;

    public LazyDynamicWallpaperView(Context context) {
        super(context);
        imageView.setVisibility(View.GONE);
        videoView = new DynamicWallpaperView(context);
        // Index 0 places the video beneath the set button and progress bar that the parent
        // constructor added, so they stay on top.
        addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void refresh() {
        // Replaces the parent's image load, so binding a record starts the video at once.
        videoView.play(data.getSourceUrl());
    }

    @Override
    public void setItemSelected(DownloadCallback callback, boolean isSelected) {
        // Only the selected page plays; a page scrolled away is stopped.
        if (isSelected) {
            videoView.play(data.getSourceUrl());
        } else {
            videoView.stop();
        }
    }

    @Override
    protected void apply(int mode) {
        WallpaperSetter.getInstance().setVideoWallpaperAsync((Activity) getContext(), data, false, 2, null, false, mode);
    }

    @Override
    public int getWallpaperType() {
        return 2;
    }
}
