/*
 * Calls the visibility handler's callbacks directly on unstarted activities to check two rules: a
 * sign page sets only its own flag, and the activity stack keeps just com.obraren activities.
 */
package com.obraren.step_obraren.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obraren.crash.CrashActivity;
import com.quavafen.stepaward.business.utils.MainTabState;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityStackManager;

@RunWith(RobolectricTestRunner.class)
public class AppVisibilityHandlerTest {
    @Test
    public void aSignPageSetsItsFlagAndOnlyTheAppsOwnActivitiesAreStacked() {
        AppVisibilityHandler handler = new AppVisibilityHandler();
        Activity main = Robolectric.buildActivity(MainActivity.class).get();
        // backToApp with a sign page sets isSignActivity and leaves isMainActivity false.
        handler.backToApp(Robolectric.buildActivity(SignActivity.class).get());
        assertTrue(MainTabState.isSignActivity);
        assertFalse(MainTabState.isMainActivity);

        // Only com.obraren activities are kept on the stack.
        Activity crash = Robolectric.buildActivity(CrashActivity.class).get();
        handler.onActivityCreated(main);
        handler.onActivityCreated(crash);
        // MainActivity lives in another package, so only the crash page is stacked; the stack is a
        // shared singleton, so leftovers from other tests would break this equality.
        assertTrue(ActivityStackManager.getInstance().getActivities().equals(java.util.List.of(crash)));
        handler.onActivityDestroyed(crash);
        assertTrue(ActivityStackManager.getInstance().getActivities().isEmpty());
    }
}
