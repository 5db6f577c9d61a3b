package com.quavafen.stepaward.base.utils;

/** Time checks. */
public class Timer {
    /** Whether more than interval ms have passed since time. */
    public static boolean isIntervalPassed(long time, long interval) {
        // Exactly interval ms counts as not passed; a time in the future gives false for any
        // interval of zero or more.
        return System.currentTimeMillis() - time > interval;
    }
}
