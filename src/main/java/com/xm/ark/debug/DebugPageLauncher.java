/*
 * Builds a text summary of the SDK's product id, channels and user identity, and shows it in a
 * simple alert on the given activity.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavafen.stepaward.R;
import com.xm.ark.adcore.core.AdSdk;

/** The SDK's debug page: the product, channel and user it runs with. */
public class DebugPageLauncher {
    private final Activity activity;

    public DebugPageLauncher(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog show() {
        String info = "prdid " + AdSdk.getProductId() + "\nchannel " + AdSdk.getCurrentChannel()
                + "\nactivity channel " + AdSdk.getActivityChannel()
                + "\nuser " + (AdSdk.getSceneParams() == null ? "" : AdSdk.getSceneParams().getUserIdentify());
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.debug_title).setMessage(info)
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.show();
        // Returns a dialog that is already showing, so the caller can dismiss it later.
        return dialog;
    }
}
