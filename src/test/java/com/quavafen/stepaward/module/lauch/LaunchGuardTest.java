/*
 * Checks on the default Robolectric device that LaunchGuard reports isSpecialRom as true, allows
 * one launch, and refuses a second call made straight after, well inside the ten seconds in the
 * test's name.
 */
package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchGuardTest {
    @Test
    public void ordinaryRomLaunchesOncePerTenSeconds() {
        assertTrue(LaunchGuard.INSTANCE.isSpecialRom());
        assertTrue(LaunchGuard.INSTANCE.canLaunch());
        assertFalse(LaunchGuard.INSTANCE.canLaunch());
    }
}
