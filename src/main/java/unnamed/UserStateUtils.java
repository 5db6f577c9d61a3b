package unnamed;

import com.obraren.tool.utils.KeyValueStore;
import com.xm.ark.adcore.core.AdSdk;

/** Whether the user is logged in: with an account (the ad SDK's user identity) or as a guest. */
public class UserStateUtils {
    public static boolean isLoggedIn() {
        // The init check comes first, so the identity is asked for only once the SDK is up.
        return AdSdk.isInitialized() && AdSdk.hasUserIdentify();
    }

    public static boolean isTempLoggedIn() {
        // Guest login has its own stored flag, apart from the SDK's.
        return KeyValueStore.getBoolean("user_temp_logged_in");
    }
}
