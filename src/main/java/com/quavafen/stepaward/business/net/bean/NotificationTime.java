package com.quavafen.stepaward.business.net.bean;

/** When to notify: the time the back end set and how many times a day. */
public class NotificationTime {
    /**
     * Set by the parser; fields the answer lacks stay 0.
     */
    public long timestamp;
    public int dayTimes;
}
