package com.xm.ark.base.common.ad;

/** Where in the app an ad or dialog was opened from. */
public class SceneAdPath {
    /**
     * Both fields are public and stay null until the caller sets them.
     */
    public String activityEntrance;
    public String activitySource;
}
