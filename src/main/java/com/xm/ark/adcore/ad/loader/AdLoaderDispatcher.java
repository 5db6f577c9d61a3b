package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/** Hands a new global config to the loaders: the bottom pool takes its saved config and refills. */
public class AdLoaderDispatcher {
    public static void dispatch(GlobalConfigBean config) {
        HighEcpmPositionConfigBean saved = AdCacheManager.getHighEcpmConfig();
        // With no saved config the pool keeps its own; refreshConfig runs either way.
        if (saved != null) {
            AdPoolManager.getInstance().updateConfig(saved);
        }
        AdPoolManager.getInstance().refreshConfig();
    }
}
