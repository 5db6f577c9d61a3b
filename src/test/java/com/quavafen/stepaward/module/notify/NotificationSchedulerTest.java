package com.quavafen.stepaward.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.tool.network.ApiUrls;
import com.obraren.tool.utils.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class NotificationSchedulerTest {
    @Test
    public void notificationRulesReadAndWriteTheStore() throws Exception {
        NotificationScheduler scheduler = NotificationScheduler.INSTANCE;
        assertFalse(scheduler.shouldNotifyToday());
        // The default interval is 30 minutes: 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, scheduler.getNotifyInterval());
        // No notify time is recorded yet, so this is not within the interval.
        assertFalse(scheduler.isWithinNotifyInterval());

        // Nothing saved: the back end is asked once, and its answer saved.
        BackendServer backend = ArkTestEnv.backend();
        ApiUrls.setHost(backend.getBaseAddress());
        backend.put("/", "{\"timestamp\":1700000000,\"dayTimes\":5}");
        scheduler.fetchNotificationTime();
        // The fetch runs in the background, so the store is polled until the timestamp is saved.
        assertTrue(Poll.mainUntil(() -> KeyValueStore.getLong("") == 1700000000L));
        assertEquals(5, KeyValueStore.getInt(""));
        scheduler.fetchNotificationTime();
        // The second fetch finds a saved time and makes no request. The sleep gives a stray
        // request time to arrive.
        Thread.sleep(200);
        assertEquals(1, backend.received("/").size());

        // The day's date pattern is hidden, so every day is the same day: the count only rises,
        // and the maximum is read under the count's own (hidden) key.
        scheduler.updateDailyCount();
        scheduler.updateDailyCount();
        // The saved 5 plus two updates gives 7.
        assertEquals(7, KeyValueStore.getInt(""));
        assertTrue(scheduler.shouldNotifyToday());

        scheduler.recordLastNotifyTime();
        // Just recorded, so this is now within the 30-minute interval.
        assertTrue(scheduler.isWithinNotifyInterval());
    }
}
