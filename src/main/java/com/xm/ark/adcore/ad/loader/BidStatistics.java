package com.xm.ark.adcore.ad.loader;

import java.util.ArrayList;
import java.util.List;

/** In debug builds, the loaders a chain was built with, for the bid statistics. */
public class BidStatistics implements AdLoadContext {
    private final List<AdLoader> loaders = new ArrayList<>();

    @Override
    public void onLoaderCreated(AdLoader loader) {
        // Kept in creation order; nothing is ever removed.
        loaders.add(loader);
    }

    public List<AdLoader> getLoaders() {
        return loaders;
    }
}
