/*
 * Builds absolute paths under the app's files directory. Every call creates the wallpaper/kind
 * folder before returning the path.
 */
package com.quavafen.wallpaper.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Where downloaded wallpapers are kept: the app's files dir, wallpaper/video and wallpaper/image. */
public class PathHelper {
    public static String videoPath(String fileName) {
        return path("video", fileName);
    }

    public static String imagePath(String fileName) {
        return path("image", fileName);
    }

    /**
     * For example, videoPath("a.mp4") yields <filesDir>/wallpaper/video/a.mp4.
     */
    private static String path(String kind, String fileName) {
        File dir = new File(new File(Utils.getApp().getFilesDir(), "wallpaper"), kind);
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
