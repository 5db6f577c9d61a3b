package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.List;

/** Finds a position's loaders of one worker. */
public class AdLoaderFactory {
    /** The worker's loaders of the position other than except, leaving out loaded ones if asked. */
    public static AdLoader[] collectLoaders(String positionKey, AdWorker worker, AdLoader except,
                                            boolean excludeFilled, boolean includeShown) {
        List<AdLoader> result = new ArrayList<>();
        for (AdLoader loader : LoaderTracker.tracked(positionKey)) {
            // Identity checks: only this worker's loaders, and never except itself.
            if (loader == except || loader.getTargetWorker() != worker) {
                continue;
            }
            // excludeFilled leaves out loaded ones; shown ones go unless includeShown.
            if ((excludeFilled && loader.loadSucceed) || (!includeShown && loader.isHasTransferShow())) {
                continue;
            }
            result.add(loader);
        }
        return result.toArray(new AdLoader[0]);
    }

    /** The loader after the given one in its chain, or the first of the position when overwrite. */
    public static AdLoader findNextLoader(String positionKey, AdWorker worker, AdLoader loader, boolean overwrite) {
        // A chain link wins; the tracked lookup is only the fallback.
        if (loader != null && loader.getNextLoader() != null) {
            return loader.getNextLoader();
        }
        AdLoader[] loaders = collectLoaders(positionKey, worker, loader, true, false);
        // Without overwrite the fallback gives null; loaders[0] is the oldest tracked, as the
        // tracker appends.
        return overwrite && loaders.length > 0 ? loaders[0] : null;
    }
}
