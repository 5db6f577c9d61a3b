package unnamed;

import android.app.Application;

/** A plug-in of the ad SDK, started with the application. */
public interface Plugin {
    /**
     * Receives the application, not an activity.
     */
    void init(Application application);
}
