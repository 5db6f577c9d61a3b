/*
 * Keeps a process-wide, in-memory list of bid records behind one shared instance. notifyLoaded
 * builds a Record from its arguments and appends it, and getRecords returns a snapshot copy. Both
 * methods lock on the instance, so records added from several threads stay whole and in arrival
 * order, and a list already handed out is not affected by later adds.
 */
package com.xm.ark.adcore.core.managers;

import java.util.ArrayList;
import java.util.List;

/** The bids of bidding layers, won or lost. */
public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();
    /**
     * Grows with each notifyLoaded call; nothing in this class removes entries.
     */
    private final List<Record> records = new ArrayList<>();

    /** One bid. */
    public static class Record {
        public boolean loaded;
        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String positionId;
        public int positionType;
        public double ecpm;
        public String sourceId;
        public boolean won;
        public long time;
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyLoaded(boolean loaded, String sessionId, String sourceSessionId, String adPosId,
                                          String positionId, int positionType, double ecpm, String sourceId,
                                          boolean won, long time) {
        Record record = new Record();
        record.loaded = loaded;
        record.sessionId = sessionId;
        record.sourceSessionId = sourceSessionId;
        record.adPosId = adPosId;
        record.positionId = positionId;
        record.positionType = positionType;
        record.ecpm = ecpm;
        record.sourceId = sourceId;
        record.won = won;
        record.time = time;
        records.add(record);
    }

    public synchronized List<Record> getRecords() {
        return new ArrayList<>(records);
    }
}
