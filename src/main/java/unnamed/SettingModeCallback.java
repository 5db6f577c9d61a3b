package unnamed;

/** Hears the mode chosen to set a wallpaper: 1 home, 2 lock, 3 both. */
public interface SettingModeCallback {
    /**
     * The mode comes as a plain int, so other values are not rejected here.
     */
    void onModeSelected(int mode, boolean confirmed);
}
