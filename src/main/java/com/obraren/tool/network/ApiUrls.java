package com.obraren.tool.network;

/** The app's back end: its base address (the system property app.server, or setHost) and paths on it. */
public class ApiUrls {
    private static String host;

    public static void setHost(String baseAddress) {
        host = baseAddress;
    }

    public static String resolve(String path) {
        // A host given by setHost wins over the property; the path is appended as is, with no
        // separator added.
        return (host != null ? host : System.getProperty("app.server", "")) + path;
    }
}
