package com.quavafen.wallpaper.view;

import unnamed.WallpaperCallback;

public final class DynamicWallpaperViewBinder implements WallpaperCallback {
    public final DynamicWallpaperView view;

    public DynamicWallpaperViewBinder(DynamicWallpaperView view) {
        this.view = view;
    }
}
