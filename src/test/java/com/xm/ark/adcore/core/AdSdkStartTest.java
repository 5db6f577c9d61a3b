/*
 * Walks AdSdk through its life: calls made before init, then a single init whose callback runs
 * once even when init is called again. It then covers the back-end requests that follow, the
 * channel, header and phead values, and event reporting. It ends with user identity events on
 * EventBus, the activated flag, and a reinit that changes the channel.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.sensorsdata.SensorsDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.ArkTestEnv;
import testsupport.Poll;
import unnamed.UserIdentityEvent;

@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {
    /**
     * Filled by onIdentity once the test registers itself on the default EventBus.
     */
    private final List<String> identities = new ArrayList<>();

    @Subscribe
    public void onIdentity(UserIdentityEvent event) {
        identities.add(event.userId);
    }

    @Test
    public void initStartsOnceAndRunsTheSdk() throws Exception {
        // Before init, setting the user identity throws, while building a header and reporting an
        // event do not; the reported event is not tracked.
        assertThrows(RuntimeException.class, () -> AdSdk.setUserIdentify("early"));
        assertTrue(AdSdk.buildRequestHeader().length() > 0);
        AdSdk.reportEvent("before_init", new JSONObject());
        assertTrue(SensorsDataHelper.getInstance().getTrackedEvents().isEmpty());
        // A channel set before init is kept: it is read back after init and appears in the phead
        // JSON.
        AdSdk.setActivityChannel("promo-1");
        // A one-element array lets the init-callback lambda count calls, because a local int could
        // not be changed from inside it.
        int[] started = new int[1];

        Application app = ArkTestEnv.init(ArkTestEnv.params().userId("u1").enableInnerTrack(false)
                .initCallback(() -> started[0]++).build());
        assertTrue(AdSdk.isInitialized());
        assertEquals(1, started[0]);
        // A second init with other params leaves the callback count at 1.
        AdSdk.init(app, ArkTestEnv.params().build());
        assertEquals(1, started[0]);

        // It asked the back end for its config and positions.
        assertTrue(Poll.mainUntil(() -> !ArkTestEnv.backend.received("/api/ad/config").isEmpty()
                && !ArkTestEnv.backend.received("/api/ad/positions").isEmpty()));
        // The bid cache time of 30 minutes is read from the cache config once init has run.
        assertEquals(30, AdCacheManager.getCacheConfig().bidCacheTimeMinute);
        assertEquals("promo-1", AdSdk.getActivityChannel());
        // Neither channel 7001 nor the prdid 101 checked below is set anywhere in this test.
        assertEquals("7001", AdSdk.getChannel(app));
        assertEquals("7001", AdSdk.getCurrentChannel());

        // The lifecycle tracker follows the app's activities.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, AdSdk.getTopActivity());

        JSONObject phead = new JSONObject(AdSdk.buildPheadJson(app));
        assertEquals("101", phead.getString("prdid"));
        assertEquals("promo-1", phead.getString("activityChannel"));
        assertTrue(AdSdk.buildRequestHeader().length() > 0);

        AdSdk.reportEvent("after_init", new JSONObject());
        // The reported event is the first one tracked, so the before_init report was not kept.
        assertEquals("after_init", SensorsDataHelper.getInstance().getTrackedEvents().get(0).getString("event"));

        EventBus.getDefault().register(this);
        // Only u2 reaches the list; u1 is the same id that was given at init.
        AdSdk.setUserIdentify("u1");
        AdSdk.setUserIdentify("u2");
        assertEquals(List.of("u2"), identities);

        // The second argument sets the activated flag, as the pair of calls shows.
        AdSdk.initActivate(app, true, false);
        assertTrue(AdSdk.isActivated());
        AdSdk.initActivate(app, false, false);
        assertFalse(AdSdk.isActivated());
        // reinit with channel 7002 replaces the current channel.
        AdSdk.reinit(app, ArkTestEnv.params().channel("7002").build());
        assertEquals("7002", AdSdk.getCurrentChannel());
    }
}
