/*
 * Tests the loader cache's ordering, expiry and polling. Waterfall loaders sort by priority and
 * then weight. Bottom-pool loaders sort by ecpm and then time added, and loaders with priority 0,
 * used as bids here, come out by ecpm through pollLoader, which removes what it returns and skips
 * shown loaders. setUp initialises MMKV and the test backend and gives the shared position the id
 * p1 and a 30-minute expiry, which every loader built by loader() uses.
 */
package com.xm.ark.adcore.ad.loader.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.standin.StandInAdSource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ArkTestEnv;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderCacheTest {
    private final PositionConfigBean position = new PositionConfigBean();
    private final AdLoaderCache cache = new AdLoaderCache();

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ArkTestEnv.backend();
        position.positionId = "p1";
        position.cacheExpireMinutes = 30;
    }

    /**
     * Each loader uses platform alpha and a null worker; only priority, weight and ecpm change
     * between them.
     */
    private AdLoader loader(String adId, int priority, int weight, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adPlatform = "alpha";
        item.adId = adId;
        item.priorityS = priority;
        item.weightL = weight;
        item.ecpm = ecpm;
        return new AdLoader(new StandInAdSource("alpha", new JSONObject()), item, position, null);
    }

    @Test
    public void waterfallLoadersGoByPriorityThenWeightAndExpire() {
        AdLoader second = loader("a2", 2, 1, 90);
        AdLoader firstLight = loader("a1-light", 1, 1, 10);
        AdLoader firstHeavy = loader("a1-heavy", 1, 5, 10);
        cache.putLoader("p1", second);
        cache.putLoader("p1", firstHeavy);
        cache.putLoader("p1", firstLight);
        // Equal priority 1 puts weight 1 before weight 5, whatever order they were added in;
        // second comes last despite its ecpm of 90.
        assertArrayEquals(new AdLoader[]{firstLight, firstHeavy, second}, cache.getLoaders("p1", null, false));
        // A loader passed as the second argument is left out of the result.
        assertArrayEquals(new AdLoader[]{firstLight, second}, cache.getLoaders("p1", firstHeavy, false));
        assertSame(firstLight, cache.getLoader("p1", false));
        assertEquals(3, cache.countLoaders("p1", false));
        // An unknown pool counts 0.
        assertEquals(0, cache.countLoaders("p2", false));
        assertTrue(cache.describePool("p1").contains("a1-light"));

        // Moving the clock forward by the 30-minute expiry makes all three expired: the normal
        // count is 0, the count that includes expired entries is still 3, and getLoader returns
        // null.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 30 * 60 * 1000L);
        assertEquals(0, cache.countLoaders("p1", false));
        assertEquals(3, cache.countLoaders("p1", true));
        assertNull(cache.getLoader("p1", false));
    }

    @Test
    public void pooledAndBiddingLoadersGoByEcpmThenTimeAndPollTakesTheBest() {
        AdLoader early = loader("early", 1, 1, 20);
        AdLoader late = loader("late", 1, 9, 20);
        AdLoader rich = loader("rich", 1, 1, 50);
        cache.putBottomLoader("pool", early);
        // late is added 1 s after early; with equal ecpm 20, early sorts first despite late's
        // weight of 9.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        cache.putBottomLoader("pool", late);
        cache.putBottomLoader("pool", rich);
        // rich sorts first with ecpm 50 even though it was added last.
        assertArrayEquals(new AdLoader[]{rich, early, late}, cache.getLoaders("pool", null, false));

        AdLoader cheapBid = loader("bid-cheap", 0, 1, 5);
        AdLoader dearBid = loader("bid-dear", 0, 1, 8);
        cache.putLoader("bids", cheapBid);
        cache.putLoader("bids", dearBid);
        // Polling removes loaders from highest ecpm down: 8, then 5, then null once the pool is
        // empty.
        assertSame(dearBid, cache.pollLoader("bids"));
        assertSame(cheapBid, cache.pollLoader("bids"));
        assertNull(cache.pollLoader("bids"));

        // Bids of one price, two of them shown: the third is taken once.
        AdLoader[] same = {loader("same-1", 0, 1, 7), loader("same-2", 0, 1, 7), loader("same-3", 0, 1, 7)};
        for (AdLoader bid : same) {
            cache.putLoader("same", bid);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        same[1].show(activity);
        same[2].show(activity);
        // Only the unshown same-1 is returned; after it the poll gives null, so shown loaders are
        // not handed out.
        assertSame(same[0], cache.pollLoader("same"));
        assertNull(cache.pollLoader("same"));
    }
}
