package com.quavafen.wallpaper.realpage.details.view.real;

import unnamed.ItemBinding;

public final class DynamicWallpaperViewHolder implements ItemBinding {
    public final LazyDynamicWallpaperView view;

    public DynamicWallpaperViewHolder(LazyDynamicWallpaperView view) {
        this.view = view;
    }
}
