package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorker;

import unnamed.AdSourceManager;

/** Creates the loader of one config item through its ad source. */
public class AdLoadHelper {
    /** What a layer's loaders are created with. */
    public static class LoadParams {
        public String groupKey;
        public boolean bidStrategy;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdWorker worker;
        public String positionKey;
        public String adSource;
    }

    /** The created loader, or why there is none (and whether a debug build says so). */
    public static class LoadResult {
        public AdLoader loader;
        public String errorMsg;
        public boolean needToast;
    }

    /**
     * Never returns null; check loader before use, since errorMsg alone is set on failure.
     */
    public static LoadResult createResult(LoadParams params, PositionConfigBean.PositionConfigItem item,
                                          GlobalConfigBean.GlobalConfigItem configItem, AdLoadContext context) {
        LoadResult result = new LoadResult();
        // Looked up by the item's platform name; no registered source means no loader.
        AdSource source = AdSourceManager.getInstance().getSource(item.adPlatform);
        if (source == null) {
            result.errorMsg = "no ad source " + item.adPlatform + " for " + params.positionKey;
            // The toast is asked for only in debug builds.
            result.needToast = AdSdk.isDebug();
            return result;
        }
        result.loader = new AdLoader(source, item, params.positionConfig, params.worker);
        // context may be null; then nobody hears of the new loader.
        if (context != null) {
            context.onLoaderCreated(result.loader);
        }
        return result;
    }
}
