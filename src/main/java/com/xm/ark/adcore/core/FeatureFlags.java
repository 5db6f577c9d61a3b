package com.xm.ark.adcore.core;

/** The SDK's feature switches, as bits of the params' flags, and whether its log is on. */
public class FeatureFlags {
    /**
     * One shared instance for the whole process. Flags stay 0, so every switch reads as off, until
     * setFlags is called.
     */
    private static final FeatureFlags INSTANCE = new FeatureFlags();
    private int flags;
    private boolean logEnabled;

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * True when any bit of the mask is set, so a mask of 0b0110 is on if either of its two bits is
     * on.
     */
    public boolean isEnabled(int flag) {
        return (flags & flag) != 0;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
