package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/** Posted when an ad config was applied; the config is null when none could be had. */
public class ConfigEvent {
    /**
     * May be null, so receivers must handle a missing config.
     */
    public final GlobalConfigBean config;

    public ConfigEvent(GlobalConfigBean config) {
        this.config = config;
    }
}
