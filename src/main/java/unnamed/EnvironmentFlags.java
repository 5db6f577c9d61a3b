package unnamed;

import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.KeyValueStore;

/** Flags of the run that let the app notify whatever the device says: a debug run, or the saved test flag. */
public class EnvironmentFlags {
    /**
     * Both flags are read on every call; nothing is cached here.
     */
    public static boolean isPrimaryFlagOn() {
        return DebugUtils.isDebug();
    }

    public static boolean isSecondaryFlagOn() {
        return KeyValueStore.getBoolean("env_notify_test");
    }
}
