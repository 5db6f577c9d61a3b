/*
 * Checks that the ad config served by the stub back end reaches the AdConfigManager getters, and
 * that an id with no entry of its own gets a load timeout of 5000 ms. It also checks that
 * shouldRequestPosition follows sourceRequestRate and the miss-position list. The config request
 * is then made to fail, and the test checks that the saved values are applied again and that the
 * next position check starts a new config request.
 */
package com.xm.ark.adcore.ad.loader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Test
    public void backEndConfigIsAppliedAndSavedConfigStandsInWhenItFails() throws Exception {
        BackendServer backend = ArkTestEnv.backend();
        // A rate of 0 with a single miss position lets the test tell a list hit from a rate hit;
        // only id 1001 is given its own config entry.
        backend.put("/api/ad/config", "{\"adFrequencyConfig\":{\"adSwitchOn\":true,\"bidEnabled\":true},"
                + "\"winPrice\":\"2.5\",\"lossPrice\":\"0.5\",\"sourceRequestRate\":0,"
                + "\"sourceRequestUploadMissPosition\":[\"p-miss\"],\"configs\":[{\"id\":1001,\"loadTimeoutMillis\":800}]}");
        ArkTestEnv.init(ArkTestEnv.params().build());
        AdConfigManager config = AdConfigManager.getInstance();
        assertTrue(Poll.mainUntil(config::isConfigLoaded));

        assertTrue(config.isAdSwitchOn());
        assertTrue(config.isBidEnabled());
        assertEquals(new BigDecimal("2.5"), config.getWinPrice());
        assertEquals(new BigDecimal("0.5"), config.getLossPrice());
        assertEquals(800, config.getConfigById(1001).loadTimeoutMillis);
        // Id 42 has no entry in configs, so 5000 is the timeout the manager falls back to.
        assertEquals(5000, config.getConfigById(42).loadTimeoutMillis);

        // Rate 0: only positions on the miss list are requested.
        assertFalse(config.shouldRequestPosition("p1"));
        assertTrue(config.shouldRequestPosition("p-miss"));
        // Setting the field directly lets p1 pass at rate 100, so the refresh below can be seen
        // restoring the saved rate of 0.
        config.sourceRequestRate = 100;
        assertTrue(config.shouldRequestPosition("p1"));

        // The back end fails: the saved config is applied again.
        backend.put("/api/ad/config", null);
        config.refreshConfig();
        // The test waits on the loading flag because isConfigLoaded is already true from the first
        // load.
        assertTrue(Poll.mainUntil(() -> !config.isConfigLoading()));
        assertEquals(0, config.sourceRequestRate);
        assertFalse(config.shouldRequestPosition("p1"));
        assertTrue(config.isAdSwitchOn());

        // After the failure the next position check asks the back end again.
        backend.put("/api/ad/config", "{\"sourceRequestRate\":100}");
        // The result is ignored; the call matters only because it starts a new config request,
        // which the poll then waits for.
        config.shouldRequestPosition("p-miss");
        assertTrue(Poll.mainUntil(() -> config.sourceRequestRate == 100));
    }
}
