/*
 * Fetches the bottom pool's high-ecpm config from the server. A fresh answer is stamped, saved and
 * handed to the pool, and only then do its success items go to the caller. shouldFetch uses the
 * stamp to decide whether a saved config is stale.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.List;

/** Fetches the high-ecpm positions of the bottom pool, at most once an hour. */
public class HighEcpmConfigLoader {
    /**
     * One hour in milliseconds.
     */
    private static final long MAX_AGE_MILLIS = 3600 * 1000L;
    private static final HighEcpmConfigLoader INSTANCE = new HighEcpmConfigLoader();

    public static HighEcpmConfigLoader getInstance() {
        return INSTANCE;
    }

    public boolean shouldFetch(HighEcpmPositionConfigBean config) {
        // A config fetched at 1,000 ms and checked at 3,700,000 ms is 3,699,000 ms old, over the
        // hour, so it is stale; a stamp later than now, as after a reboot restarts
        // elapsedRealtime, counts as stale too.
        return config == null || SystemClock.elapsedRealtime() - config.fetchedAt > MAX_AGE_MILLIS
                || config.fetchedAt > SystemClock.elapsedRealtime();
    }

    /** Saves the answer and hands it to the pool before telling the listener. */
    public void requestConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        NetSeverUtils.request(AdSdk.getApplication(), "/api/ad/high-ecpm", null, HighEcpmPositionConfigBean.class,
                new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                    @Override
                    public void onSuccess(HighEcpmPositionConfigBean data) {
                        // Stamped with the same clock that shouldFetch reads.
                        data.fetchedAt = SystemClock.elapsedRealtime();
                        AdCacheManager.saveHighEcpmConfig(data);
                        AdPoolManager.getInstance().updateConfig(data);
                        listener.onSuccess(data.successItems);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Nothing is saved on failure, so the pool keeps its earlier config.
                        listener.onFail(errorMsg);
                    }
                });
    }
}
