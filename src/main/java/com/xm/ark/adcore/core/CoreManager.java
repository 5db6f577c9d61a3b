package com.xm.ark.adcore.core;

import unnamed.AdSourceManager;

/** The SDK's core: the params it was started with; a new source config reloads the sources. */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();
    private SceneAdParams params;

    public static void init(SceneAdParams sceneAdParams) {
        // A second init replaces the params.
        INSTANCE.params = sceneAdParams;
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public SceneAdParams getParams() {
        return params;
    }

    /**
     * Any config update reloads every source through AdSourceManager.
     */
    public void updateConfig() {
        AdSourceManager.loadSources();
    }
}
