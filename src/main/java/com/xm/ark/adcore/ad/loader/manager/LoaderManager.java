package com.xm.ark.adcore.ad.loader.manager;

import android.text.TextUtils;

import unnamed.AdSourceManager;

/** The results of layers: each source's ecpm against the layer's best and average. */
public class LoaderManager {
    /** One source's result in a layer. */
    public static class ResultEntry {
        public final String sceneId;
        public final double ecpm;
        public final String sourceId;
        /**
         * Set only by create; an entry from createResultEntry keeps 0 here and null in
         * maxEcpmSourceId.
         */
        public double maxEcpm;
        public double averageEcpm;
        public String maxEcpmSourceId;

        ResultEntry(String sceneId, double ecpm, String sourceId) {
            this.sceneId = sceneId;
            this.ecpm = ecpm;
            this.sourceId = sourceId;
        }

        public static ResultEntry create(String sceneId, double maxEcpm, double averageEcpm, String maxEcpmSourceId) {
            // The entry stands for the layer's best result: ecpm and sourceId take the values of
            // maxEcpm and maxEcpmSourceId.
            ResultEntry entry = new ResultEntry(sceneId, maxEcpm, maxEcpmSourceId);
            entry.maxEcpm = maxEcpm;
            entry.averageEcpm = averageEcpm;
            entry.maxEcpmSourceId = maxEcpmSourceId;
            return entry;
        }

        public String toLogString() {
            return sourceId + " ecpm " + ecpm + " max " + maxEcpm + " average " + averageEcpm;
        }
    }

    /** The entry of a known source; null for a source the SDK has no config of. */
    public static ResultEntry createResultEntry(String sceneId, double ecpm, String sourceId) {
        // An empty id, or one without source config, gives null, so callers must check the result.
        if (TextUtils.isEmpty(sourceId) || AdSourceManager.getInstance().getSourceConfig(sourceId) == null) {
            return null;
        }
        return new ResultEntry(sceneId, ecpm, sourceId);
    }
}
