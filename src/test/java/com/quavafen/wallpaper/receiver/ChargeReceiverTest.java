/*
 * Checks ChargeReceiver's registration and broadcast handling. Registering twice leaves one
 * receiver. A broadcast is delivered and tracked once, and the record saved as JSON in
 * KeyValueStore ends up in WallPaperSourceCache. 500 ms later the receiver's delayed work turns
 * ChargePageSwitch off and throws, which the test catches. unregister then removes the receiver.
 */
package com.quavafen.wallpaper.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obraren.tool.utils.KeyValueStore;
import com.quavafen.wallpaper.utils.WallPaperSourceCache;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.ChargePageSwitch;

import static com.quavafen.wallpaper.WallpaperTestSupport.record;

@RunWith(RobolectricTestRunner.class)
public class ChargeReceiverTest {
    @Test
    public void registersOnceAndTheEmptyActionStoresTheRecordThenStopsAtTheHiddenRoute() {
        Application app = RuntimeEnvironment.getApplication();
        ChargeReceiver.register(app);
        ChargeReceiver.register(app);
        // The second register call adds nothing.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());

        KeyValueStore.putString("", JSON.toJSONString(record(9, 1, "https://example.org/9.png")));
        app.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        // Draining the looper delivers the broadcast, and its receipt is reported once to the
        // tracking helper.
        assertEquals(1, PushAutoTrackHelper.getReceived().size());
        // 499 ms is one short of the delay, so the switch is still on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(ChargePageSwitch.enabled);
        // The last millisecond runs the delayed work, which throws out of the looper; the switch
        // is already off by then.
        assertThrows(RuntimeException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)));
        assertFalse(ChargePageSwitch.enabled);
        // The first cached record is the one written as JSON above, with id 9.
        assertEquals(9, WallPaperSourceCache.loadRecords().get(0).getId());

        ChargeReceiver.unregister(app);
        assertEquals(0, shadowOf(app).getRegisteredReceivers().size());
    }
}
