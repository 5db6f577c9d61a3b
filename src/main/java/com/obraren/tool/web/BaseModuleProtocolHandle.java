package com.obraren.tool.web;

import android.content.Context;

/**
 * A link of the launch chain, loaded by ServiceLoader from META-INF/services: handles the url it
 * accepts, else hands it to the next handler.
 */
public abstract class BaseModuleProtocolHandle implements LaunchHandler {
    private LaunchHandler nextLaunchHandle;

    /**
     * Opens the url if this handler accepts it.
     *
     * @return true when this handler took the url
     */
    protected abstract boolean handle(Context context, String url);

    @Override
    public boolean doLaunch(Context context, String url) {
        // This handler is asked first; the next one is asked only when this one declines.
        if (handle(context, url)) {
            return true;
        }
        // With no next handler the url goes unhandled and false is returned.
        return nextLaunchHandle != null && nextLaunchHandle.doLaunch(context, url);
    }

    @Override
    public void setNextLaunchHandle(LaunchHandler nextLaunchHandle) {
        this.nextLaunchHandle = nextLaunchHandle;
    }
}
