package com.xm.ark.base.net.imageLoader;

import android.content.Context;

import com.bumptech.glide.Glide;

/** Ad images load through Glide; init makes it ready for the application. */
public class ImageOptionUtils {
    public static void initImageLoaderConfig(Context context) {
        // Glide.get builds the shared Glide instance on first call, and later calls reuse it.
        Glide.get(context);
    }
}
