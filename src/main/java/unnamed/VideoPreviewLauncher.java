package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.quavafen.wallpaper.utils.WallpaperSetter;

/** Chooses a video as the live wallpaper of the screens of screenType, with or without sound. */
public class VideoPreviewLauncher {
    /** Hears that the video is chosen, on the page that chose it, or why not. */
    public interface Callback {
        void onSuccess(Activity activity);

        void onError(String message);
    }

    public static void launch(String path, boolean isSound, Activity activity, int requestCode, Callback callback,
                              int screenType) {
        // With a null or empty path, nothing is saved and only onError is called.
        if (TextUtils.isEmpty(path)) {
            callback.onError("no video to set");
            return;
        }
        // screenType is a bit mask: with both bits set, both screens get the video.
        if ((screenType & WallpaperSetter.TYPE_HOME) != 0) {
            WallpaperPrefs.setWallpaper(path, activity);
        }
        if ((screenType & WallpaperSetter.TYPE_LOCK) != 0) {
            // If neither bit is set, no screen is saved, but mute is still stored and onSuccess
            // still called.
            WallpaperPrefs.setWallpaperLock(path, activity);
        }
        // Mute is stored as the opposite of isSound.
        WallpaperPrefs.setMute(!isSound, activity);
        callback.onSuccess(activity);
    }
}
