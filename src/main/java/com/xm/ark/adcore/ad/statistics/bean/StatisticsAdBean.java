/*
 * Plain holder for the statistics of one ad request: session, position, source, true ecpm, config
 * result code, and start and finish times from which the request duration is derived.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/** What the statistics record of one ad request or load. */
public class StatisticsAdBean {
    private long startRequestTime;
    private long finishRequestTime;
    /**
     * Stays 0 until setConfigResultCode runs.
     */
    private int configResultCode;
    private String sessionId;
    private String adPosId;
    private double trueEcpm;
    private String sourceId;

    public void setStartRequestTime(long time) {
        startRequestTime = time;
    }

    public void setFinishRequestTime(long time) {
        finishRequestTime = time;
    }

    public void setConfigResultCode(int code) {
        configResultCode = code;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public long getRequestMillis() {
        // Both times must come from the same clock. With only the start set, the result is
        // negative: start 1000 and finish still 0 give -1000.
        return finishRequestTime - startRequestTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
