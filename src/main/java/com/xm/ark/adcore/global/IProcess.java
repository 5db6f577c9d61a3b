package com.xm.ark.adcore.global;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Processes of the app where the SDK does not start. */
public interface IProcess {
    /**
     * Entries are process-name suffixes with the leading colon, the way Android names private
     * processes.
     */
    Set<String> FILTER_PROCESS_NAMES = new HashSet<>(Arrays.asList(":filedownloader", ":pushservice", ":remote"));
}
