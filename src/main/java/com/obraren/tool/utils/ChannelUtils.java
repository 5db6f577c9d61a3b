package com.obraren.tool.utils;

/** The app's channel (the system property app.channel, else 1000) and whether it is a test build. */
public class ChannelUtils {
    public static String getChannel() {
        return System.getProperty("app.channel", "1000");
    }

    public static boolean isTestMode() {
        // True only when app.testMode is "true", case ignored.
        return Boolean.getBoolean("app.testMode");
    }
}
