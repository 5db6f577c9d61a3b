package com.obraren.wallpapersdk.service;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.obraren.wallpapersdk.media.VideoPlayer;
import com.obraren.wallpapersdk.media.VideoPlayerFactory;

import unnamed.WallpaperPrefs;

/** The live wallpaper: plays the chosen video (home, else lock screen) in a loop, muted as the prefs say, while visible. */
public class VideoWallpaperService extends WallpaperService {
    /** Opens the system's page that sets this service as the live wallpaper. */
    public static void setWallpaper(Activity activity) {
        // The component names this service, so the system page opens with it chosen.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(activity, VideoWallpaperService.class));
        activity.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {
        private VideoPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // A new player for each surface; the last one was released when its surface was
            // destroyed.
            player = VideoPlayerFactory.create(VideoWallpaperService.this);
            player.setSurface(holder.getSurface());
            // Mute is read once per surface; a change takes effect from the next surface.
            float volume = WallpaperPrefs.getMute(VideoWallpaperService.this) ? 0f : 1f;
            player.setVolume(volume, volume);
            // A video set for the lock screen only has no home path: play the lock path then.
            String path = WallpaperPrefs.getWallpaper(VideoWallpaperService.this);
            player.setDataSource(TextUtils.isEmpty(path) ? WallpaperPrefs.getWallpaperLock(VideoWallpaperService.this) : path);
            // Prepared only here; playback then starts and pauses with visibility.
            player.prepare();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility changes before the surface exists or after it is gone are ignored.
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                // Nulled so later visibility changes skip the released player.
                player = null;
            }
        }
    }
}
