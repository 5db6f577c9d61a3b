/*
 * Shows the privacy agreement as an alert on the held activity and runs one of two callbacks,
 * depending on the button pressed.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavafen.stepaward.R;

/** The privacy agreement: agree runs onAccept, disagree runs onRefuse. */
public class PrivacyAgreementDialog {
    private final Activity activity;

    public PrivacyAgreementDialog(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog show(Runnable onAccept, Runnable onRefuse) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (d, which) -> onAccept.run())
                .setNegativeButton(R.string.privacy_disagree, (d, which) -> onRefuse.run())
                .create();
        dialog.show();
        // Returns the dialog that is already showing, so the caller can dismiss it later.
        return dialog;
    }
}
