package com.quavafen.wallpaper.realpage.details.view.real;

import unnamed.ItemBinding;

public final class StaticWallpaperViewHolder implements ItemBinding {
    public final LazyStaticWallpaperView view;

    public StaticWallpaperViewHolder(LazyStaticWallpaperView view) {
        this.view = view;
    }
}
