/*
 * Holds one shared copy of the application and ad parameters handed to init, for code that later
 * needs those parameters through getParams.
 */
package unnamed;

import android.app.Application;

import com.xm.ark.adcore.core.SceneAdParams;

/** Keeps what the ad SDK was first started with. */
public class SdkBootstrap {
    private static final SdkBootstrap INSTANCE = new SdkBootstrap();
    private Application application;
    private SceneAdParams params;

    public static SdkBootstrap getInstance() {
        return INSTANCE;
    }

    public void init(Application application, SceneAdParams params) {
        this.application = application;
        this.params = params;
    }

    public SceneAdParams getParams() {
        // Null until init has run.
        return params;
    }
}
