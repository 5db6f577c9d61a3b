/* Stand-in for MMKV's log levels (com.tencent.mmkv), whose Android native library cannot load on the JVM. */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
