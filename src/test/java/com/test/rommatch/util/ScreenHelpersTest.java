/*
 * Robolectric tests for the screen-size and density helpers, which read display metrics through
 * the context kept by the permission manager, and for the encryptor's handling of empty and
 * non-empty input.
 */
package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {
    @Test
    public void screenSizesAndDpFollowTheDisplay() {
        // The manager keeps the first context it is given; the helpers read its display.
        Context context = RomPermissionManager.getInstance()
                .init(RuntimeEnvironment.getApplication(), new ArrayList<>()).getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, ScreenUtils.getScreenWidth());
        assertEquals(metrics.heightPixels, ScreenUtils.getScreenHeight());
        // Conversion rounds to the nearest pixel: at density 1.5, 10 dp gives (int)(15 + 0.5) =
        // 15.
        assertEquals((int) (10 * metrics.density + 0.5f), ScreenUtils.dpToPx(10));

        // A null context gives 0 from both calls instead of throwing.
        assertEquals(0, DensityUtils.dpToPx(null, 10));
        assertEquals(0, DensityUtils.getStatusBarHeight(null));
        assertEquals((int) (10 * metrics.density + 0.5f), DensityUtils.dpToPx(context, 10));
        // Only a non-negative height is required, since the status bar height depends on the
        // display.
        assertTrue(DensityUtils.getStatusBarHeight(context) >= 0);
    }

    @Test
    public void encryptGivesEmptyForEmptyAndStopsAtTheHiddenCipherName() throws Exception {
        // Empty input returns an empty string at once; non-empty input reaches the cipher lookup,
        // which throws NoSuchAlgorithmException here.
        assertEquals("", AesEncryptor.encrypt(""));
        assertThrows(NoSuchAlgorithmException.class, () -> AesEncryptor.encrypt("steps=42"));
    }
}
