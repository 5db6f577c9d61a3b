package com.quavafen.wallpaper.utils;

import android.net.Uri;

/** The file name a downloaded wallpaper is kept under: the last part of its url. */
public class FileNameHelper {
    public static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // With no last path segment, the url's hash code becomes the name, and it can be negative.
        // The same url always gives the same name.
        return name == null || name.isEmpty() ? String.valueOf(url.hashCode()) : name;
    }
}
