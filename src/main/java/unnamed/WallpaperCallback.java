package unnamed;

/** Binds a wallpaper view to its player callbacks. */
public interface WallpaperCallback {
}
