/*
 * Drives a real MainActivity through stop and restart and checks that the app's visibility flags
 * and the activity stack manager's background flag follow it. A launch page started while the app
 * is in the background must leave the app marked as away.
 */
package com.obraren.step_obraren.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.ApiUrls;
import com.quavafen.stepaward.business.utils.MainTabState;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testsupport.ArkTestEnv;
import testsupport.ShadowDexFile;
import unnamed.ActivityStackManager;

/** The app's start with its routes found: the routed visibility handler hears activities come and go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StepAwardApplication.class, shadows = ShadowDexFile.class)
public class AppStartVisibilityTest {
    @Test
    public void stoppingAndStartingTheMainScreenLeavesTheAppAndComesBack() throws Exception {
        // The host is set before the activity is built, so its requests go to the test server.
        ApiUrls.setHost(ArkTestEnv.backend().getBaseAddress());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainTabState.isMainActivity && MainTabState.isBackToApp);

        // Pausing and stopping the only started activity counts as leaving the app, which clears
        // both main-screen flags.
        main.pause().stop();
        assertTrue(ActivityStackManager.isInBackground);
        assertFalse(MainTabState.isMainActivity || MainTabState.isBackToApp);

        main.restart().resume();
        assertTrue(MainTabState.isMainActivity && MainTabState.isBackToApp);
        assertFalse(ActivityStackManager.isInBackground);

        // A launch page is filtered out: coming back through it changes nothing.
        main.pause().stop();
        Robolectric.buildActivity(LaunchActivity.class).create().start();
        assertTrue(ActivityStackManager.isInBackground);
        assertFalse(MainTabState.isBackToApp);
    }
}
