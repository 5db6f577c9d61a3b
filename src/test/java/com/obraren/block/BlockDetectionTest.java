/*
 * Tests the main-thread block monitor that the content provider installs as the main looper's
 * message printer in debug builds. A message lasting over three seconds starts the crash page with
 * block info; shorter ones start nothing. dispatch writes the looper's start and end lines itself
 * and stalls between them, so the test thread's stack is what a report holds. Each test sets the
 * debug property before the provider starts, and tearDown removes the property and the printer.
 */
package com.obraren.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.obraren.crash.CrashActivity;
import com.quavafen.stepaward.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;

import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class BlockDetectionTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        System.clearProperty("obraren.debug");
        Looper.getMainLooper().setMessageLogging(null);
    }

    private static Printer startProvider(boolean debug) {
        System.setProperty("obraren.debug", String.valueOf(debug));
        Robolectric.setupContentProvider(BlockCanaryContentProvider.class);
        // The looper's private mLogging field is read by reflection; it is null when the provider
        // installed no printer.
        return ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging");
    }

    /** Plays the main looper's part: it logs before and after each message it dispatches. */
    private static void dispatch(Printer printer, long realMillis) throws InterruptedException {
        printer.println(">>>>> Dispatching to Handler (test) null: 0");
        // Each pass moves Robolectric's clock 1000 ms and sleeps up to 1050 ms of real time, so
        // both clocks advance. 3200 gives four passes, 4000 simulated and 3200 real ms; 2100 gives
        // two passes, 2000 simulated and 2100 real ms.
        for (long spent = 0; spent < realMillis; spent += 1050) {
            SystemClock.sleep(1000);
            Thread.sleep(Math.min(1050, realMillis - spent));
        }
        printer.println("<<<<< Finished to Handler (test) null");
    }

    @Test
    public void messageOverThreeSecondsStartsCrashActivityWithMainStacks() throws Exception {
        Printer printer = startProvider(true);
        assertTrue(printer instanceof LogMonitor);

        dispatch(printer, 3200);
        // The report may come after dispatch returns, so the test polls until an activity is seen.
        assertTrue(Poll.until(() -> app.peekNextStartedActivity() != null));
        Intent intent = app.getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isBlock", false));
        String info = intent.getStringExtra("crashInfo");
        // The stack must show this class's dispatch, the frame the test thread was in while the
        // message stalled.
        assertTrue(info, info.contains("BlockDetectionTest.dispatch"));

        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.crash_title_block),
                ((TextView) activity.findViewById(R.id.crash_title)).getText().toString());
        assertEquals(info, ((TextView) activity.findViewById(R.id.crash_info)).getText().toString());
    }

    @Test
    public void eachReportHoldsOnlyItsOwnMessagesStacks() throws Exception {
        Printer printer = startProvider(true);
        dispatch(printer, 3200);
        assertTrue(Poll.until(() -> app.peekNextStartedActivity() != null));
        String first = app.getNextStartedActivity().getStringExtra("crashInfo");

        // The io thread is held until the next message has begun.
        CountDownLatch held = new CountDownLatch(1);
        // ioHandler is the monitor's private handler, read by reflection; the blocking task queued
        // on it keeps its thread busy while the second message runs and the third begins.
        Handler io = ReflectionHelpers.getField(printer, "ioHandler");
        io.post(() -> {
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
        });
        dispatch(printer, 3200);
        printer.println(">>>>> Dispatching to Handler (test) null: 0");
        held.countDown();
        assertTrue(Poll.until(() -> app.peekNextStartedActivity() != null));
        String second = app.getNextStartedActivity().getStringExtra("crashInfo");
        assertTrue(second, second.contains("BlockDetectionTest.dispatch"));
        // The second report must hold none of the first report's text, so stacks gathered for
        // earlier messages cannot pile up into later reports.
        assertFalse(second.contains(first));
    }

    @Test
    public void shorterMessagesStartNothing() throws Exception {
        Printer printer = startProvider(true);
        dispatch(printer, 2100);
        dispatch(printer, 100);
        // Waiting 300 ms gives any late report time to start an activity before the test asserts
        // that none started.
        Thread.sleep(300);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void outsideDebugNothingIsInstalled() {
        assertNull(startProvider(false));
    }

    @Test
    public void crashActivityWithoutBlockFlagShowsACrash() {
        // Without the isBlock extra, the page shows the crash title instead of the block one.
        Intent intent = new Intent().putExtra("crashInfo", "trace");
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.crash_title);
        assertNotNull(title);
        assertEquals(activity.getString(R.string.crash_title_crash), title.getText().toString());
    }
}
