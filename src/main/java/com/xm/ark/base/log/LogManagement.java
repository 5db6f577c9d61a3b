/*
 * Tracks which log areas are on in one shared set, which initEnableLog replaces.
 */
package com.xm.ark.base.log;

import java.util.EnumSet;
import java.util.Set;

/** Which log areas are on. */
public class LogManagement {
    private static final LogManagement INSTANCE = new LogManagement();
    private final Set<LogConfigE> enabled = EnumSet.noneOf(LogConfigE.class);

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    public void initEnableLog(LogConfigE[] configs) {
        // Clearing first makes each call a full replacement, so any area left out, or a null
        // array, ends up off.
        enabled.clear();
        if (configs != null) {
            for (LogConfigE config : configs) {
                enabled.add(config);
            }
        }
    }

    public boolean isEnabled(LogConfigE config) {
        return enabled.contains(config);
    }
}
