package com.obraren.wallpapersdk.service;

/** A page that sets wallpapers: hears when one was set, and for which screens. */
public interface WallpaperHost {
    /**
     * layoutType names the screens the wallpaper was set on.
     */
    void onWallpaperSet(int layoutType);
}
