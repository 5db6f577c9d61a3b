/*
 * A static map shared by every tracker keeps the loaders of each position in creation order; track
 * appends under the tracker's own key.
 */
package com.xm.ark.adcore.ad.loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The loaders created for each position, newest last. */
public class LoaderTracker {
    private static final Map<String, List<AdLoader>> TRACKED = new ConcurrentHashMap<>();
    private final String positionKey;

    public LoaderTracker(String positionKey) {
        this.positionKey = positionKey;
    }

    public void track(AdLoader loader) {
        TRACKED.computeIfAbsent(positionKey, key -> new ArrayList<>()).add(loader);
    }

    static List<AdLoader> tracked(String positionKey) {
        List<AdLoader> loaders = TRACKED.get(positionKey);
        // A copy, so callers can iterate while new loaders are tracked; an unknown key gives an
        // empty list.
        return loaders == null ? new ArrayList<>() : new ArrayList<>(loaders);
    }
}
