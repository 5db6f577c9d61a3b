package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.standin.StandInAdSource;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStratifyGroupTest {
    private final PositionConfigBean position = new PositionConfigBean();
    private final AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("1"),
            new AdWorkerParams(), null);

    private AdStratifyGroup group() {
        return new NormalLoader(new AdRequest(worker, RuntimeEnvironment.getApplication(), null, new AdWorkerParams(),
                "1", "1", "s", 1000), position);
    }

    /**
     * Appends a new loader to the end of the group's chain, so three calls build a, b, c in that
     * order.
     */
    private AdLoader loader(AdStratifyGroup group, String id) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adId = id;
        AdLoader loader = new AdLoader(new StandInAdSource("beta", new JSONObject()), item, position, worker);
        loader.markParentHasProcess();
        group.appendLoader(loader);
        return loader;
    }

    @Test
    public void aLoopIsCutAtTheLinkThatClosesIt() {
        // c links back to the head, and to the middle, without the back links.
        for (int target = 0; target < 2; target++) {
            AdStratifyGroup group = group();
            AdLoader[] chain = {loader(group, "a"), loader(group, "b"), loader(group, "c")};
            chain[2].setNextLoader(chain[target]);
            // In both cases validateChain returns true, c's next link is cleared and all three
            // loaders are still counted.
            assertTrue(group.validateChain());
            assertNull(chain[2].getNextLoader());
            assertEquals(3, group.countLoaders());
        }
    }

    @Test
    public void aHeadTakenFromAnotherGroupLeavesIt() {
        AdStratifyGroup old = group();
        loader(old, "a");
        AdLoader moved = loader(old, "b");
        loader(old, "c");
        AdStratifyGroup group = group();
        // Setting a head updates the loader's parent group; the new group counts only that loader
        // and the old group keeps its other two.
        group.setHeadLoader(moved);
        assertSame(group, moved.getParentAdLoaderStratifyGroup());
        assertEquals(1, group.countLoaders());
        assertEquals(2, old.countLoaders());
    }
}
