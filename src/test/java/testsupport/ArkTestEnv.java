package testsupport;

import android.app.Application;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetSeverUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.BackendServer;

/** The ad SDK under test, talking to the back-end stand-in on loopback. */
public final class ArkTestEnv {
    /**
     * Shared by every test in the JVM and never stopped here, so answers put and requests received
     * carry over from one test to the next.
     */
    public static BackendServer backend;

    private ArkTestEnv() {
    }

    /** Starts the back end (once) and points the SDK at it. */
    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(null);
        }
        // Set on every call, not only when the server starts, so each caller points the SDK at
        // this same server.
        NetSeverUtils.setHost(backend.getBaseAddress());
        return backend;
    }

    public static SceneAdParams.Builder params() {
        return SceneAdParams.builder().prdId("101").channel("7001").appName("Step Award").maxAdCacheMinute(30);
    }

    /** Starts the SDK with the params, as the app does. */
    public static Application init(SceneAdParams params) throws IOException {
        // Comes before AdSdk.init, so any request the SDK makes while starting goes to the
        // loopback server.
        backend();
        Application app = RuntimeEnvironment.getApplication();
        AdSdk.init(app, params);
        return app;
    }
}
