package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/** A layer of waterfall loaders, loaded one after another. */
public class NormalLoader extends BaseLoaderScheduler {
    public NormalLoader(AdRequest requestParams, PositionConfigBean positionConfig) {
        super(requestParams, positionConfig);
        // Tags this layer's log lines with its position key and its level.
        logPrefix = "[" + positionKey + " normal " + level + "] ";
    }
}
