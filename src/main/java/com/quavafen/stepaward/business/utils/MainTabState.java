package com.quavafen.stepaward.business.utils;

/** What the main screen's tabs show now: the user's sign days and which tab is visible. */
public class MainTabState {
    public static Integer signDays = 0;
    public static boolean signTabVisible;
    public static boolean homeTabVisible;
}
