package unnamed;

/** Whether the ad SDK runs as a debug build. */
public class DebugConfig {
    /**
     * False until something sets it; this class never does.
     */
    public static boolean debug;
}
