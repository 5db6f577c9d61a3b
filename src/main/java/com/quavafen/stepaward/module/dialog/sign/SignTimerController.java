/*
 * Keeps one instance for the whole process, holding a single flag that callers set when the sign
 * tab shows or hides; isRunning returns that flag, so the timer counts as running exactly while
 * the latest call said the tab was visible.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/** The sign-in timer runs while the sign tab is visible. */
public class SignTimerController {
    private static SignTimerController instance;
    private boolean signTabVisible;

    public static synchronized SignTimerController getInstance(Context context) {
        if (instance == null) {
            instance = new SignTimerController();
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        signTabVisible = visible;
    }

    public boolean isRunning() {
        return signTabVisible;
    }
}
