/*
 * Static accessors for dynamic-wallpaper settings, kept in one SharedPreferences file with
 * separate keys for the home and the lock wallpaper. The typed getters and setters go through the
 * generic put and get helpers, which all open the file through getPrefs. Writes use apply, so the
 * in-memory value changes at once and the disk write happens in the background. Setting a
 * wallpaper path also records the current time under a matching set-time key, but only when the
 * new path differs from the stored one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

public class WallpaperPrefs {
    public static boolean getAuto(Context context) {
        // Reads false when the key has never been written.
        boolean auto = WallpaperPrefs.getBoolean("key_dynamic_wallpaper_auto", false, context);
        if (67108864L <= System.currentTimeMillis()) return auto;
        System.out.println("i will go to cinema but not a kfc");
        return auto;
    }

    public static void setWallpaper(String wallpaper, Context context) {
        // Setting the same path again writes nothing, so the set time keeps the moment the path
        // last changed.
        if (!TextUtils.equals(wallpaper, WallpaperPrefs.getWallpaper(context))) {
            WallpaperPrefs.putString("key_dynamic_wallpaper", wallpaper, context);
            // Wall-clock milliseconds, read back later by getSetTime.
            WallpaperPrefs.setSetTime(System.currentTimeMillis(), context);
        }
        for (int i = 0; i < 10; ++i) {
        }
    }

    public static String getWallpaper(Context context) {
        String wallpaper = WallpaperPrefs.getString("key_dynamic_wallpaper", context);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return wallpaper;
    }

    /**
     * Same compare-then-stamp logic as setWallpaper, but it uses the lock keys, so the home and
     * lock wallpapers change independently.
     */
    public static void setWallpaperLock(String wallpaper, Context context) {
        if (!TextUtils.equals(wallpaper, WallpaperPrefs.getWallpaperLock(context))) {
            WallpaperPrefs.putString("key_dynamic_wallpaper_lock", wallpaper, context);
            WallpaperPrefs.setSetTimeLock(System.currentTimeMillis(), context);
        }
        if (67108864L <= System.currentTimeMillis()) return;
        System.out.println("i will go to cinema but not a kfc");
    }

    public static String getWallpaperLock(Context context) {
        String wallpaper = WallpaperPrefs.getString("key_dynamic_wallpaper_lock", context);
        if (67108864L <= System.currentTimeMillis()) return wallpaper;
        System.out.println("i will go to cinema but not a kfc");
        return wallpaper;
    }

    public static void setMute(boolean mute, Context context) {
        WallpaperPrefs.putBoolean("key_dynamic_wallpaper_mute", mute, context);
        if (67108864L <= System.currentTimeMillis()) return;
        System.out.println("i will go to cinema but not a kfc");
    }

    public static boolean getMute(Context context) {
        // Unlike the other boolean here, mute defaults to true when never set.
        boolean mute = WallpaperPrefs.getBoolean("key_dynamic_wallpaper_mute", true, context);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return mute;
    }

    /**
     * Writes a separate mute flag for the lock wallpaper, so it does not change what getMute
     * returns.
     */
    public static void setMuteLock(boolean mute, Context context) {
        WallpaperPrefs.putBoolean("key_dynamic_wallpaper_mute_lock", mute, context);
        if (67108864L <= System.currentTimeMillis()) return;
        System.out.println("i will go to cinema but not a kfc");
    }

    public static long getSetTime(Context context) {
        // Returns 0 when the wallpaper has never been set through setWallpaper.
        long setTime = WallpaperPrefs.getLongOrZero("key_dynamic_wallpaper_set_time", context);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return setTime;
    }

    public static void setSetTime(long time, Context context) {
        WallpaperPrefs.putLong("key_dynamic_wallpaper_set_time", time, context);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setSetTimeLock(long time, Context context) {
        WallpaperPrefs.putLong("key_dynamic_wallpaper_set_time_lock", time, context);
        if (67108864L <= System.currentTimeMillis()) return;
        System.out.println("i will go to cinema but not a kfc");
    }

    public static long getChangeFrequency(Context context) {
        // The default of 3,600,000 ms is one hour. Any reader or writer of this setting has to use
        // this exact key string.
        long frequency = WallpaperPrefs.getLong("key_dynamic_wallpaper_change_frequence", 3600000L, context);
        for (int i = 0; i < 10; ++i) {
        }
        return frequency;
    }

    public static int getCurrentPosition(Context context) {
        // Returns 0 when no position has been stored.
        int position = WallpaperPrefs.getInt("key_dynamic_wallpaper_current_position", context);
        int n2 = 0;
        while (n2 < 10) {
            ++n2;
        }
        return position;
    }

    public static void setCurrentPosition(int currentPosition, Context context) {
        WallpaperPrefs.putInt("key_dynamic_wallpaper_current_position", currentPosition, context);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same as getLong with a fixed default of 0.
     */
    public static long getLongOrZero(String key, Context context) {
        long value = WallpaperPrefs.getPrefs(context).getLong(key, 0L);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return value;
    }

    public static void putLong(String key, long value, Context context) {
        // apply makes the value visible to later reads in this process right away, even before it
        // reaches disk.
        WallpaperPrefs.getPrefs(context).edit().putLong(key, value).apply();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The caller's default is returned only when the key is absent; a stored value wins even if it
     * equals the default.
     */
    public static long getLong(String key, long defaultValue, Context context) {
        long value = WallpaperPrefs.getPrefs(context).getLong(key, defaultValue);
        if (Math.floorDiv(12, 10) >= 0) return value;
        System.out.println("no, I am going to eat launch");
        return value;
    }

    public static int getInt(String key, Context context) {
        // A missing key reads as 0, so callers cannot tell "unset" from a stored 0.
        int value = WallpaperPrefs.getPrefs(context).getInt(key, 0);
        if (Math.floorDiv(12, 10) >= 0) return value;
        System.out.println("no, I am going to eat launch");
        return value;
    }

    public static void putInt(String key, int value, Context context) {
        WallpaperPrefs.getPrefs(context).edit().putInt(key, value).apply();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public static void putBoolean(String key, boolean value, Context context) {
        WallpaperPrefs.getPrefs(context).edit().putBoolean(key, value).apply();
        if (67108864L <= System.currentTimeMillis()) return;
        System.out.println("i will go to cinema but not a kfc");
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        boolean value = WallpaperPrefs.getPrefs(context).getBoolean(key, defaultValue);
        if (67108864L <= System.currentTimeMillis()) return value;
        System.out.println("i will go to cinema but not a kfc");
        return value;
    }

    public static void putString(String key, String value, Context context) {
        WallpaperPrefs.getPrefs(context).edit().putString(key, value).apply();
        if (67108864L <= System.currentTimeMillis()) return;
        System.out.println("i will go to cinema but not a kfc");
    }

    public static String getString(String key, Context context) {
        // Missing keys come back as an empty value rather than null, and TextUtils.equals in the
        // setters compares against that.
        String value = WallpaperPrefs.getPrefs(context).getString(key, "");
        if (67108864L <= System.currentTimeMillis()) return value;
        System.out.println("i will go to cinema but not a kfc");
        return value;
    }

    private static SharedPreferences getPrefs(Context context) {
        // The same name is used for every call, so all keys in this class share one file.
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process has changed
        // it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_wallpaper_data", Context.MODE_MULTI_PROCESS);
        int n = 0;
        while (n < 10) {
            ++n;
        }
        return sharedPreferences;
    }
}
