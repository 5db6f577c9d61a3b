/*
 * Drives AdWorker end to end against a stub back end through four cases: a layered position whose
 * first layer yields nothing, a bidding position, a load with layered loading turned off, and a
 * position with no config. The listener records each callback as a word in heard. The loaded ad is
 * read back from the loader cache. Showing it must fire showed, raise a toast naming the source
 * and ad id, and empty that position's cache.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.adcore.ad.listener.AdLoadListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager2;
import com.xm.ark.adcore.ad.loader.cache.LoaderCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    /**
     * Callback names in arrival order; every check compares the whole list.
     */
    private final List<String> heard = new ArrayList<>();

    private final IAdListener2 listener = new AdLoadListenerAdapter() {
        @Override
        public void onAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onAdFailed(String message) {
            heard.add("failed");
        }

        @Override
        public void onAdShowed() {
            heard.add("showed");
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            heard.add("show failed");
        }
    };

    /**
     * Builds one adConfig entry; entries with equal priorityS form a layer, and ecpm decides which
     * filled ad is kept.
     */
    private static String item(String source, String adId, int priority, int weight, double ecpm) {
        return "{\"adPlatform\":\"" + source + "\",\"adId\":\"" + adId + "\",\"priorityS\":" + priority
                + ",\"weightL\":" + weight + ",\"ecpm\":" + ecpm + "}";
    }

    @Test
    public void workerLoadsItsLayersThroughTheSourcesAndShowsTheBest() throws Exception {
        BackendServer backend = ArkTestEnv.backend();
        // The app source config is a JSON array held inside a string, hence the double escaping;
        // alpha is set not to fill and slow to wait 60 s, so neither gives layer 1 an ad.
        backend.put("/api/ad/config", "{\"appSourceConfig\":\"[{\\\"sourceType\\\":\\\"alpha\\\",\\\"fill\\\":false},"
                + "{\\\"sourceType\\\":\\\"slow\\\",\\\"delayMillis\\\":60000},{\\\"sourceType\\\":\\\"beta\\\"},"
                + "{\\\"sourceType\\\":\\\"gamma\\\"}]\"}");
        // Position 1001 has two layers: alpha and slow at priority 1, beta and gamma at priority
        // 2. Position 2001 sets bidStrategy, so its two sources bid.
        backend.put("/api/ad/positions", "{\"positions\":["
                + "{\"positionId\":\"1001\",\"adPositionType\":3,\"adConfig\":[" + item("alpha", "a-1", 1, 1, 50) + ","
                + item("slow", "s-1", 1, 2, 60) + "," + item("beta", "b-1", 2, 1, 20) + "," + item("gamma", "g-1", 2, 2, 30) + "]},"
                + "{\"positionId\":\"2001\",\"adPositionType\":4,\"bidStrategy\":true,\"adConfig\":["
                + item("beta", "b-2", 1, 1, 12) + "," + item("gamma", "g-2", 1, 1, 15) + "]}]}");
        ArkTestEnv.init(ArkTestEnv.params().build());
        // Loading needs both the config and the pool config for 1001, which arrive by separate
        // requests.
        assertTrue(Poll.mainUntil(() -> AdConfigManager.getInstance().isConfigLoaded()
                && AdCacheManager.getPoolConfig("1001") != null));

        // Layer 1: alpha has no fill and slow times out after 5 s; layer 2 fills, gamma pays most.
        AdWorker worker = new AdWorker(org.robolectric.RuntimeEnvironment.getApplication(), new SceneAdRequest("1001"), new AdWorkerParams(), listener);
        worker.load();
        // After idling, nothing has been heard yet because slow is still pending in layer 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());
        // Once 5 s pass, slow times out and layer 2 runs; gamma at 30 beats beta at 20, so loader
        // g-1 is cached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("loaded"), heard);
        // The cache instance is cast to LoaderCache to read its loaders.
        LoaderCache cache = (LoaderCache) AdCacheManager2.getInstance();
        assertEquals("g-1", cache.getLoader("1001", false).getPositionId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker.show(activity);
        assertEquals(List.of("loaded", "showed"), heard);
        assertEquals("Ad gamma g-1", ShadowToast.getTextOfLatestToast());
        // Showing takes the loader out of the cache, leaving none for 1001.
        assertEquals(0, cache.countLoaders("1001", false));

        // A bidding position loads its sources at once and records each bid.
        heard.clear();
        new AdWorker(activity, new SceneAdRequest("2001"), new AdWorkerParams(), listener).load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), heard);
        // Both sources bid, giving two records; g-2 at 15 beats b-2 at 12.
        assertEquals(2, BidRecordManager.getInstance().getRecords().size());
        assertEquals("g-2", cache.getLoader("2001", false).getPositionId());

        // The back end turns layered loading off: the load ends on its layers' filled flags and still loads.
        backend.put("/api/ad/config", "{\"stratifyEnabled\":false,\"appSourceConfig\":\"[{\\\"sourceType\\\":\\\"beta\\\"},"
                + "{\\\"sourceType\\\":\\\"gamma\\\"}]\"}");
        AdConfigManager.getInstance().refreshConfig();
        assertTrue(Poll.mainUntil(() -> !AdConfigManager.getInstance().isStratifyEnabled()));
        heard.clear();
        new AdWorker(activity, new SceneAdRequest("2001"), new AdWorkerParams(), listener).load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), heard);

        // A position without config fails at once.
        heard.clear();
        // 9999 has no position config, so failed is heard at once, without any looper idling.
        new AdWorker(activity, new SceneAdRequest("9999"), new AdWorkerParams(), listener).load();
        assertEquals(List.of("failed"), heard);
    }
}
