/*
 * Shows a two-button alert on the given activity asking whether to withdraw privacy consent, and
 * runs the callback that matches the button pressed.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavafen.stepaward.R;

/** Asks whether to withdraw the privacy agreement: cancel runs onCancel, confirm runs onConfirm. */
public class BackPrivacyAgreementAuthorizeDialog {
    public static AlertDialog show(Activity activity, Runnable onCancel, Runnable onConfirm) {
        // The dialog stays cancelable, so closing it with back or an outside tap runs neither
        // callback.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_withdraw_title)
                .setMessage(R.string.privacy_withdraw_message)
                .setPositiveButton(R.string.privacy_withdraw_confirm, (d, which) -> onConfirm.run())
                .setNegativeButton(R.string.privacy_withdraw_cancel, (d, which) -> onCancel.run())
                .create();
        dialog.show();
        return dialog;
    }
}
