package com.obraren.tool.router;

import android.app.Application;


/** The app's services, by area; the app service sets up what the whole app shares. */
public class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();
    /**
     * One AppService for the process, held by the singleton.
     */
    private final AppService appService = new AppService();

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public AppService getAppService() {
        return appService;
    }

    /** Keeps the application for the app's routed services. */
    public static class AppService {
        private Application application;

        /**
         * getApplication returns null until this runs; a later call replaces the kept application.
         */
        public void initialize(Application application) {
            this.application = application;
        }

        public Application getApplication() {
            return application;
        }
    }
}
