package unnamed;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.SceneAdParams;

/** Ends the ad SDK's start: tells the app, through its init callback, that the SDK is ready. */
public class StartupLauncher {
    public void launch(Context context) {
        // Does nothing when the SDK has no params or no init callback.
        SceneAdParams params = AdSdk.getSceneParams();
        if (params != null && params.getInitCallback() != null) {
            // Runs the callback on the thread that called launch.
            params.getInitCallback().onComplete();
        }
    }
}
