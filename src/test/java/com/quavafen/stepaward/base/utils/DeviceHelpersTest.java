/*
 * Checks small device helpers under Robolectric: ScreenMetrics conversions against the emulated
 * display density, DayTimeUtils day boundaries, and ShortcutHelper and ShortCutManager, including
 * the path for systems below API 26 that sends a broadcast. Static fields are changed by
 * reflection, and SDK_INT is set back in a finally block so the value does not leak into later
 * code.
 */
package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obraren.tool.utils.KeyValueStore;
import com.quavafen.stepaward.module.main.presenter.ShortCutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void screenMetricsConvertAndInitStopsAtItsHiddenService() {
        float density = context.getResources().getDisplayMetrics().density;
        // The test expects init to throw, and the width and conversions below still match the
        // display metrics.
        assertThrows(NullPointerException.class, () -> ScreenMetrics.init(context));
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, ScreenMetrics.getScreenWidth());
        // dp2px multiplies and rounds half up. At density 2.0, 20 dp gives (int)(40.5) = 40 px.
        assertEquals((int) (20 * density + 0.5f), ScreenMetrics.dp2px(20));
        // px2dp divides and rounds half up. At density 2.0, 40 px gives (int)(20.5) = 20 dp.
        assertEquals((int) (40 / density + 0.5f), ScreenMetrics.px2dp(40));
    }

    @Test
    public void dayTimes() {
        Calendar eight = Calendar.getInstance();
        eight.setTimeInMillis(DayTimeUtils.getTimeOfDayMillis(8));
        assertEquals(8, eight.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, eight.get(Calendar.MINUTE));
        assertTrue(DayTimeUtils.isToday(System.currentTimeMillis()));
        // 2 * 24 * 3600 * 1000 ms is two days (172,800,000 ms); the trailing L does the last
        // multiply in long.
        assertFalse(DayTimeUtils.isToday(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
    }

    @Test
    public void shortcutsStopAtTheHiddenServiceNameAndOldSystemsGetTheInstallBroadcast() {
        assertFalse(ShortcutHelper.hasPinnedShortcut(context, "main"));
        ShortCutManager.INSTANCE.start(context);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", KeyValueStore.getString(""));
        assertTrue(ShortCutManager.INSTANCE.isRefreshDue());

        Intent target = new Intent(Intent.ACTION_VIEW);
        // Forces SDK_INT to 25, below API 26, so the helper sends the install broadcast instead of
        // pinning; finally sets it back to 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            ShortcutHelper.requestPinnedShortcut(context, "main", "Steps", null, target, null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // The first broadcast recorded by the application shadow is the one requestPinnedShortcut
        // sent, and its extra carries the target intent.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(target, broadcast.getParcelableExtra(""));
    }
}
