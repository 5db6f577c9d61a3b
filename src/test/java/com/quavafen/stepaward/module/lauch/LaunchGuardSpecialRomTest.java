package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchGuardSpecialRomTest {
    @Test
    public void specialRomLaunchesOnlyWhileTodaysFlagsAndRecordAllow() {
        // Both fields are set to the same maker before the guard is first asked.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HUAWEI");
        LaunchGuard guard = LaunchGuard.INSTANCE;
        // Handling the first launch reports true.
        assertTrue(guard.handleFirstLaunch());

        // The switch its hidden names point at is off: no launch.
        assertFalse(guard.canLaunch());

        // With the switch on, today's flag is still free.
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE)
                .edit().putBoolean("", true).commit();
        assertTrue(guard.isSpecialRom());
        assertTrue(guard.consumeDailyFlag());

        // Today's flags set: the daily check says no, and without a 15-minute record the record check too.
        guard.markDailyFlagsSet();
        // Once today's flags are set this turns false, though the maker is unchanged.
        assertFalse(guard.isSpecialRom());
        assertFalse(guard.checkRomLaunch());
        // Recording now leaves a record for today. There is still no launch, because today's flag
        // is taken.
        guard.recordNowMills();
        assertFalse(guard.hasNoRecordToday());
        assertFalse(guard.consumeDailyFlag());
        assertFalse(guard.canLaunch());
    }
}
