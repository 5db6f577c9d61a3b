/*
 * Builds one detail page in code: a center-cropped image, a set button at the bottom and a hidden
 * progress bar, layered in that order. bindData stores the record and position, then refresh loads
 * the image with Glide. Every later call reads those fields, so bindData must come first. The
 * button opens the mode dialog, whose callback runs apply, which subclasses override. setItemState
 * turns the pager's selected position into setItemSelected, which does nothing here.
 */
package com.quavafen.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.WallPaperDetailView;
import com.quavafen.wallpaper.utils.SettingModeDialogHelper;
import com.quavafen.wallpaper.utils.WallpaperSetter;

import unnamed.DownloadCallback;

/** A detail page item of an image wallpaper, with the button that sets it in a chosen mode. */
public class LazyStaticWallpaperView extends FrameLayout implements WallPaperDetailView {
    protected final ImageView imageView;
    private final ProgressBar loading;
    protected WallPaperSourceBean.RecordsBean data;
    protected int position;

    public LazyStaticWallpaperView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button set = new Button(context);
        set.setId(R.id.btn_set_wallpaper);
        set.setText(R.string.wallpaper_set);
        // Reads data on click, so it relies on bindData having run.
        set.setOnClickListener(v -> chooseMode());
        addView(set, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        // Added last, so it draws above both the image and the button.
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void chooseMode() {
        // getWallpaperType lets a subclass tell the dialog which kind of wallpaper it shows; the
        // dialog's chosen mode goes straight to apply.
        SettingModeDialogHelper.showSettingModeDialog(getContext(), this, data.getId(), getWallpaperType(),
                (mode, confirmed) -> apply(mode));
    }

    /** Sets this wallpaper on the screens of the mode (1 home, 2 lock, 3 both). */
    protected void apply(int mode) {
        // Passes the record's own type value, not the fixed 1 that getWallpaperType reports.
        WallpaperSetter.getInstance().setWallpaperAsync((Activity) getContext(), data, data.getType(), null, false, mode);
    }

    @Override
    public void bindData(WallPaperSourceBean.RecordsBean data, int position) {
        this.data = data;
        this.position = position;
        // Refreshes only after both fields are stored, since refresh reads data.
        refresh();
    }

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        return data;
    }

    @Override
    public void refresh() {
        // The loading icon shows until Glide has the image; a rebind to another record starts a
        // new load into the same view.
        Glide.with(this).load(data.getSourceUrl()).placeholder(R.drawable.icon_lazy_home_loading).into(imageView);
    }

    @Override
    public void setItemState(DownloadCallback callback, boolean isAnim, int selectedPosition) {
        // Page 3 with selected position 3 passes true; every other page passes false.
        setItemSelected(callback, selectedPosition == position);
    }

    @Override
    public void setItemSelected(DownloadCallback callback, boolean isSelected) {
    }

    @Override
    public int getWallpaperType() {
        // Tells the mode dialog this page is an image.
        return 1;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only toggles visibility; nothing in this view calls it.
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
