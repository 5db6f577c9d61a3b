package unnamed;

import android.content.Context;

/**
 * Opens a url somewhere in or out of the app; returns whether anything took it.
 */
public abstract class WebLaunchHandler {
    public abstract boolean launch(Context context, String url);
}
