/*
 * Checks WallpaperHelper. isWallpaperEnabled is false for a null context and stays false until a
 * wallpaper path is saved through WallpaperPrefs. showWallpaperAd reaches the ad SDK once the ad
 * configuration has loaded from the local backend. The backend answers must be set before the SDK
 * is initialised. The ad is shown only after polling confirms that both the position's pool config
 * and the global config are loaded.
 */
package com.quavafen.stepaward.module.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class WallpaperHelperTest {
    @Test
    public void wallpaperStateAndAdsReachTheWallpaperManagerAndTheAdSdk() throws Exception {
        assertFalse(WallpaperHelper.isWallpaperEnabled(RuntimeEnvironment.getApplication()));
        assertFalse(WallpaperHelper.isWallpaperEnabled(null));
        unnamed.WallpaperPrefs.setWallpaper("/w/a.mp4", RuntimeEnvironment.getApplication());
        assertTrue(WallpaperHelper.isWallpaperEnabled(RuntimeEnvironment.getApplication()));

        BackendServer backend = ArkTestEnv.backend();
        // The app source config is a JSON string inside JSON, hence the double escaping; it names
        // source type beta.
        backend.put("/api/ad/config", "{\"appSourceConfig\":\"[{\\\"sourceType\\\":\\\"beta\\\"}]\"}");
        // Position 77 has one config, platform beta with ad id w-1, which is what the toast below
        // reports.
        backend.put("/api/ad/positions", "{\"positions\":[{\"positionId\":\"77\",\"adPositionType\":2,\"adConfig\":"
                + "[{\"adPlatform\":\"beta\",\"adId\":\"w-1\",\"priorityS\":1,\"ecpm\":3}]}]}");
        ArkTestEnv.init(ArkTestEnv.params().build());
        assertTrue(Poll.mainUntil(() -> AdCacheManager.getPoolConfig("77") != null
                && com.xm.ark.adcore.ad.loader.config.AdConfigManager.getInstance().isConfigLoaded()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The int 77 matches the string position id "77" configured above.
        WallpaperHelper.showWallpaperAd(activity, 77);
        assertTrue(Poll.mainUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Ad beta w-1", ShadowToast.getTextOfLatestToast());
    }
}
