package com.quavafen.stepaward.business.utils;

/** What the main screen shows now: the sign days, the visible tab, and what the app came back to. */
public class MainTabState {
    public static Integer signDays = 0;
    public static boolean signTabVisible;
    public static boolean homeTabVisible;
    /** What the app came back to: the main screen, a sign page, or neither. */
    public static boolean isMainActivity;
    public static boolean isSignActivity;
    public static boolean isBackToApp;

    /** The app left: it no longer shows any of them. */
    public static void onLeaveApp() {
        // signTabVisible and homeTabVisible are left as they are.
        isBackToApp = false;
        isMainActivity = false;
        isSignActivity = false;
    }
}
