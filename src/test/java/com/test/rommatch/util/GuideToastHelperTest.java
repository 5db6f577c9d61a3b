/*
 * Robolectric tests for the guide toast helper's timing: a tip shown only after a delay, a
 * throttle that drops a toast shown too soon after another, a guide that repeats until it cancels
 * itself after a minute or is cancelled, and a custom toast sized to the screen. Delays are
 * reached by advancing the main looper's virtual clock. Before each test the permission manager is
 * initialised with the application context.
 */
package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GuideToastHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // An empty permission list is enough; the helpers only need the manager to hold a context.
        RomPermissionManager.getInstance().init(context, new ArrayList<>());
    }

    /**
     * Advances the main looper's virtual clock by the given milliseconds, running every task that
     * falls due within that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String shownMessage() {
        // Reads the text of the message view inside the most recent toast's custom layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void tipsShowLateAtMostOnceInFiveSecondsAndRepeatUntilCancelled() throws Exception {
        // After markDismissed a tip request shows nothing; after reset, a request with false also
        // shows nothing.
        GuideToastHelper.markDismissed();
        GuideToastHelper.showGuideTip(true);
        idle(1600);
        assertEquals(0, ShadowToast.shownToastCount());
        GuideToastHelper.reset();
        GuideToastHelper.showGuideTip(false);
        idle(1600);
        assertEquals(0, ShadowToast.shownToastCount());

        GuideToastHelper.showGuideTip(true);
        // The tip shows exactly 1600 ms after the request: none at 1599 ms, one at 1600 ms.
        idle(1599);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(1);
        assertEquals(1, ShadowToast.shownToastCount());
        // The shown tip text includes the app name.
        assertTrue(shownMessage().contains(context.getString(R.string.app_name)));

        // Throttled: a second toast within 5 s is dropped.
        GuideToastHelper.showToast("again");
        assertEquals(1, ShadowToast.shownToastCount());

        GuideToastHelper.scheduleGuide("open the switch", true);
        // The guide is due at 1600 ms but falls inside the throttle, so the count stays at 1.
        idle(1600);
        assertEquals(1, ShadowToast.shownToastCount());
        // The sleep moves real time and the idle moves looper time; once both have passed, the
        // guide shows as the second toast.
        Thread.sleep(5100);
        idle(5050);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("open the switch", shownMessage());
        View hint = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_hint);
        // The hint view is shown because scheduleGuide was called with true.
        assertEquals(View.VISIBLE, hint.getVisibility());

        // The sync toast stops at its hidden window-service name.
        assertThrows(NullPointerException.class, () -> GuideToastHelper.showLongToast("synced"));

        // After 60 s the guide cancels itself; cancelGuide ends it at once.
        idle(60000);
        // A zero next-task time means nothing is left queued: the repeating guide stopped on its
        // own within the 60 s.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        GuideToastHelper.scheduleGuide("again", false);
        // cancelGuide removes the new guide's pending task at once, without any idling.
        GuideToastHelper.cancelGuide();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void customToastFillsTheScreen() {
        GuideToastHelper.showCustomToast();
        // Idling runs the posted show so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        View root = toast.getView().findViewById(R.id.root);
        assertNotNull(root);
        assertEquals(ScreenUtils.getScreenWidth(), root.getLayoutParams().width);
        // The root spans the full screen width and 100 px more than the screen height.
        assertEquals(ScreenUtils.getScreenHeight() + 100, root.getLayoutParams().height);
    }
}
