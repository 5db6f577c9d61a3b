package com.xm.ark.base.log;

/** The SDK's log areas. */
public enum LogConfigE {
    /**
     * Each area is switched on separately through LogManagement.
     */
    AD, NET, STATISTICS, PRIVACY
}
