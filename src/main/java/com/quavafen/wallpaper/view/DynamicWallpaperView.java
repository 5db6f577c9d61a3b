/*
 * Wraps a full-size TextureView and drives a VideoPlayer on its surface. play records the url and
 * starts at once only if the surface already exists; otherwise onSurfaceTextureAvailable starts it
 * later. Each start releases the previous player, so this view holds at most one. Losing the
 * surface, or calling stop, releases the player but keeps the url, so a returning surface starts
 * the same video again.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.obraren.wallpapersdk.media.VideoPlayer;
import com.obraren.wallpapersdk.media.VideoPlayerFactory;

/** Plays a video wallpaper, in a loop and muted, once its surface is there. */
public class DynamicWallpaperView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private VideoPlayer player;
    private String url;

    public DynamicWallpaperView(Context context) {
        this(context, null);
    }

    public DynamicWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void play(String videoUrl) {
        url = videoUrl;
        if (textureView.isAvailable()) {
            start(textureView.getSurfaceTexture());
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * stop runs first so that a second start, for example on a new surface, does not leave the old
     * player holding resources.
     */
    private void start(SurfaceTexture texture) {
        stop();
        player = VideoPlayerFactory.create(getContext());
        player.setSurface(new Surface(texture));
        player.setVolume(0f, 0f);
        player.setDataSource(url);
        player.prepare();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (url != null) {
            start(texture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself once the player has
     * been released.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        stop();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
