/*
 * A Robolectric test of the ad pool manager against a local test backend. One endpoint gives the
 * pool's position types, per-type scene lists and which sources fill; another gives one config
 * item per position type. SDK init starts a fill pass into the shared cache pool. Pending retries
 * are detected from the main looper's next scheduled task, and the test steps 30 s at a time to
 * count them before checking scene filtering.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class AdPoolManagerTest {
    /**
     * True only when a main-looper task exists and falls due within 30 s of now; a zero time means
     * no task is scheduled.
     */
    private static boolean retryPending() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        return !next.isZero() && next.toMillis() - android.os.SystemClock.uptimeMillis() <= 30000;
    }

    /**
     * Builds a position config with only its type set, which is all the scene check reads.
     */
    private static PositionConfigBean ofType(int type) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.adPositionType = type;
        return bean;
    }

    @Test
    public void poolFillsEachTypeToItsMinimumAndRetriesUpToItsLimit() throws Exception {
        BackendServer backend = ArkTestEnv.backend();
        // Source "dry" is marked as not filling, so only "beta" loaders can add to the pool; type
        // 7 lists the scene "home".
        backend.put("/api/ad/config", "{\"appSourceConfig\":\"[{\\\"sourceType\\\":\\\"beta\\\"},"
                + "{\\\"sourceType\\\":\\\"dry\\\",\\\"fill\\\":false}]\","
                + "\"basePoolConfigList\":[{\"positionType\":7,\"allowedSceneIds\":[\"home\"]},{\"positionType\":9}]}");
        // Type 7 needs two cached ads from beta, type 9 has only dry and can never fill, type 6
        // lists dry and then beta, and pool 8 arrives only as an error item.
        backend.put("/api/ad/high-ecpm", "{\"successItems\":["
                + "{\"positionId\":\"7001\",\"adPositionType\":7,\"adPoolId\":\"pool-7\",\"minCacheAdCount\":2,"
                + "\"adConfig\":[{\"adPlatform\":\"beta\",\"adId\":\"b-7\",\"priorityS\":1,\"ecpm\":9}]},"
                + "{\"positionId\":\"9001\",\"adPositionType\":9,\"adPoolId\":\"pool-9\",\"minCacheAdCount\":1,"
                + "\"adConfig\":[{\"adPlatform\":\"dry\",\"adId\":\"d-9\",\"priorityS\":1,\"ecpm\":4}]},"
                + "{\"positionId\":\"6001\",\"adPositionType\":6,\"adPoolId\":\"pool-6\",\"minCacheAdCount\":1,"
                + "\"adConfig\":[{\"adPlatform\":\"dry\",\"adId\":\"d-6\",\"priorityS\":1,\"ecpm\":8},"
                + "{\"adPlatform\":\"beta\",\"adId\":\"b-6\",\"priorityS\":2,\"ecpm\":6}]}],"
                + "\"errorItems\":[{\"adPoolId\":\"pool-8\",\"adPositionType\":8,\"errorMsg\":\"no config\"}]}");
        ArkTestEnv.init(ArkTestEnv.params().build());
        AdCachePool pool = AdCachePool.getInstance();

        // The global config hands the pool its config; one pass loads each item once. An item whose
        // first layer has no fill is pooled from its second.
        assertTrue(Poll.mainUntil(() -> pool.getCacheCount("7", false) == 1 && retryPending()));
        assertEquals(0, pool.getCacheCount("9", false));
        // Type 6's first layer does not fill, so the pooled loader for type 6 is the beta one,
        // reporting "b-6".
        assertEquals("b-6", pool.peekLoader("6", false).getPositionId());

        // While the retry waits, a load is skipped.
        AdPoolManager.getInstance().loadBottomPool();
        shadowOf(Looper.getMainLooper()).idle();
        // The skipped load leaves type 7 at one ad.
        assertEquals(1, pool.getCacheCount("7", false));

        // Each retry comes 30 s later; type 9 never fills, so retries stop at the limit (4 passes).
        int retries = 0;
        // The cap of 10 stops the loop even if retries never end.
        while (retryPending() && retries < 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            retries++;
        }
        // Three retries after the first pass make the four passes; type 7 reaches its minimum of
        // two during them while type 9 stays empty.
        assertEquals(3, retries);
        assertEquals(2, pool.getCacheCount("7", false));

        // Scene lists: a listed scene is blocked for its type; unlisted scenes and types are not.
        AdPoolManager manager = AdPoolManager.getInstance();
        assertFalse(manager.isPositionAllowed("home", ofType(7)));
        assertTrue(manager.isPositionAllowed("game", ofType(7)));
        assertTrue(manager.isPositionAllowed("home", ofType(9)));
        // Type 5 has no pool config at all, so any scene is allowed.
        assertTrue(manager.isPositionAllowed("home", ofType(5)));
    }
}
