/*
 * Checks how AdConfigManager maps product ids to position ids. A mapping saved in MMKV answers
 * before the back end has been asked. The back-end list replaces it 3 s after start and is saved
 * back. An empty or unknown entry answers with the product id itself. The test then checks that
 * markIdRequested sends a position request for a new id, and that marking the same id again adds
 * none.
 */
package com.xm.ark.adcore.ad.loader.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class ProductIdTest {
    @Test
    public void backEndPositionsReplaceSavedOnesAndEachIdIsAskedForOnce() throws Exception {
        // MMKV is initialised before AdCacheManager saves the product positions.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdCacheManager.saveProductPositions(Map.of("prod-a", "pos-saved"));
        BackendServer backend = ArkTestEnv.backend();
        backend.put("/api/ad/product-ids", "[{\"productID\":\"prod-a\",\"positionId\":\"pos-server\"},"
                + "{\"productID\":\"prod-b\",\"positionId\":\"\"}]");
        ArkTestEnv.init(ArkTestEnv.params().enableProductId(true).build());
        AdConfigManager config = AdConfigManager.getInstance();
        assertEquals("pos-saved", config.getPositionIdForProduct("prod-a"));

        // The product ids are asked for 3 s after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(true, Poll.mainUntil(() -> "pos-server".equals(config.getPositionIdForProduct("prod-a"))));
        // prod-b has an empty positionId and prod-x was never listed, so each answers with its own
        // product id.
        assertEquals("prod-b", config.getPositionIdForProduct("prod-b"));
        assertEquals("prod-x", config.getPositionIdForProduct("prod-x"));
        assertEquals("pos-server", AdCacheManager.getCachedPositions().get("prod-a"));

        // The first positions request comes from start-up; the sleep and idle let pending work
        // settle, so each count below rises from 1.
        Poll.mainUntil(() -> backend.received("/api/ad/positions").size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        config.markIdRequested("pos-9");
        assertEquals(true, Poll.mainUntil(() -> backend.received("/api/ad/positions").size() == 2));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        config.markIdRequested("pos-9");
        // pos-9 was marked already, so only pos-10 adds a request, bringing the count to 3; the
        // last sleep and idle show that no fourth request follows.
        config.markIdRequested("pos-10");
        assertEquals(true, Poll.mainUntil(() -> backend.received("/api/ad/positions").size() == 3));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, backend.received("/api/ad/positions").size());
    }
}
