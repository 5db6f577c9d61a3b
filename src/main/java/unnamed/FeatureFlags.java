package unnamed;

/** Whether the home screen's second tab is on: bit 1 of the ad SDK's feature flags. */
public class FeatureFlags {
    /**
     * The value handed to the SDK's FeatureFlags.isEnabled.
     */
    public static final int SECOND_HOME_TAB = 1;

    public static boolean isEnabled() {
        return com.xm.ark.adcore.core.FeatureFlags.getInstance().isEnabled(SECOND_HOME_TAB);
    }
}
