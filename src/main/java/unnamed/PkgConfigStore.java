package unnamed;

import com.tencent.mmkv.MMKV;

/** The saved black-package config, in the SDK's key-value store. */
public class PkgConfigStore {
    private static final String KEY = "ark_black_pkg_config";

    public static String getConfig() {
        // Gives null, not "", when nothing has been saved yet.
        return MMKV.defaultMMKV().decodeString(KEY, null);
    }

    public static void saveConfig(String config) {
        // Replaces whatever config was saved before.
        MMKV.defaultMMKV().encode(KEY, config);
    }
}
