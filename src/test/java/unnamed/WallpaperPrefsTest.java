/*
 * Robolectric tests of WallpaperPrefs, the app's stored wallpaper settings: the defaults before
 * anything is saved, and that a wallpaper's set time is rewritten only when a different path is
 * saved. They also show that the lock screen's path and set time are stored apart from the home
 * screen's.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsBeforeAnythingIsStored() {
        assertTrue(WallpaperPrefs.getMute(context));
        // The default change frequency of 3600000 is one hour in milliseconds.
        assertEquals(3600000L, WallpaperPrefs.getChangeFrequency(context));
        assertEquals(0, WallpaperPrefs.getCurrentPosition(context));
        assertEquals(0L, WallpaperPrefs.getSetTime(context));
        assertEquals("", WallpaperPrefs.getWallpaper(context));
    }

    @Test
    public void setTimeMovesOnlyWhenTheWallpaperChanges() throws Exception {
        WallpaperPrefs.setWallpaper("/w/a.mp4", context);
        long firstSet = WallpaperPrefs.getSetTime(context);
        assertNotEquals(0L, firstSet);
        // Each short sleep lets time move on, so that a rewritten set time would differ and an
        // equal one means no rewrite happened.
        Thread.sleep(5);
        // Saving the same path again must leave the set time at firstSet.
        WallpaperPrefs.setWallpaper("/w/a.mp4", context);
        assertEquals(firstSet, WallpaperPrefs.getSetTime(context));
        Thread.sleep(5);
        WallpaperPrefs.setWallpaper("/w/b.mp4", context);
        assertTrue(WallpaperPrefs.getSetTime(context) > firstSet);
        assertEquals("/w/b.mp4", WallpaperPrefs.getWallpaper(context));

        // The lock screen keeps its own value and its own set time.
        long homeSet = WallpaperPrefs.getSetTime(context);
        Thread.sleep(5);
        WallpaperPrefs.setWallpaperLock("/w/lock.mp4", context);
        assertEquals("/w/lock.mp4", WallpaperPrefs.getWallpaperLock(context));
        assertEquals("/w/b.mp4", WallpaperPrefs.getWallpaper(context));
        assertEquals(homeSet, WallpaperPrefs.getSetTime(context));
        // The lock screen's set time is read by its stored key through getLongOrZero.
        assertNotEquals(0L, WallpaperPrefs.getLongOrZero("key_dynamic_wallpaper_set_time_lock", context));

        // Both values differ from the defaults (mute true, position 0), so the asserts below prove
        // the writes happened.
        WallpaperPrefs.setMute(false, context);
        WallpaperPrefs.setCurrentPosition(3, context);
        assertEquals(false, WallpaperPrefs.getMute(context));
        assertEquals(3, WallpaperPrefs.getCurrentPosition(context));
    }
}
