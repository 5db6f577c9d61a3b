/*
 * A layer whose loaders all load at once, with bids recorded and a log prefix built from the
 * position key and level.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.managers.BidRecordManager;

/** A layer of bidding loaders: all load at once and each bid is recorded. */
public class BiddingLoader extends BaseLoaderScheduler {
    public BiddingLoader(AdRequest requestParams, PositionConfigBean positionConfig) {
        super(requestParams, positionConfig);
        parallel = true;
        bidRecorded = true;
        logPrefix = "[" + positionKey + " bidding " + level + "] ";
    }

    @Override
    protected void onLoaderReady(AdLoader loader) {
        // Each successful load is recorded with its session ids, position, true ecpm, source and
        // time before the base class handles it; failures are not recorded here.
        BidRecordManager.getInstance().notifyLoaded(true, loader.getStatisticsAdBean().getSessionId(),
                loader.getSourceSessionId(), loader.getStatisticsAdBean().getAdPosId(), loader.getPositionId(),
                loader.getPositionType(), loader.getStatisticsAdBean().getTrueEcpm(),
                loader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
        super.onLoaderReady(loader);
    }
}
