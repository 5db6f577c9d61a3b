package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obraren.wallpapersdk.service.WallpaperHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/** Sets an image wallpaper: straight through the system's WallpaperManager, or on the system's page. */
public class ImageWallpaperLauncher {
    /**
     * Sets the image (a file path or a url) on the screens of layoutType (1 home, 2 lock, 3 both).
     *
     * @return false when the system refused it
     */
    public static boolean tryLaunch(String path, int layoutType, WallpaperHost host) {
        // Any path starting with "http", https included, is fetched from the network, which fails
        // on the main thread; the stream closes on every exit.
        try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path)) {
            // layoutType 3 sets both flags; a type with neither bit falls back to the home screen.
            int which = (layoutType & 1) != 0 ? WallpaperManager.FLAG_SYSTEM : 0;
            which |= (layoutType & 2) != 0 ? WallpaperManager.FLAG_LOCK : 0;
            // The host must be a Context, or the cast throws and this returns false.
            WallpaperManager.getInstance((Context) host).setStream(in, null, true, which == 0 ? WallpaperManager.FLAG_SYSTEM : which);
            host.onWallpaperSet(layoutType);
            return true;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    /** Opens the system's crop-and-set page for the image, for a result. */
    public static void launch(String path, Activity activity, int requestCode) {
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER)
                .setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started on the UI thread, so this may be called from any thread.
        activity.runOnUiThread(() -> activity.startActivityForResult(intent, requestCode));
    }
}
