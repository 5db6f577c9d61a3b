/*
 * Records privacy callbacks as strings such as status 2 or complete, builds PrejudgeNatureBean
 * inputs, and presses a button on the newest alert dialog for the two privacy tests.
 */
package com.xm.ark.deviceActivate;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.xm.ark.privacyAgreement.PrivacyCallback;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Hears the privacy flow and answers its dialogs, as the user would. */
class PrivacyProbe implements PrivacyCallback {
    final List<String> heard = new ArrayList<>();

    @Override
    public void onStatus(int status) {
        heard.add("status " + status);
    }

    @Override
    public void onComplete() {
        heard.add("complete");
    }

    /**
     * Only the nature flag is set, which is all prejudgeNature is given in these tests.
     */
    static PrejudgeNatureBean nature(boolean natural) {
        PrejudgeNatureBean bean = new PrejudgeNatureBean();
        bean.nature = natural;
        return bean;
    }

    /**
     * Idling the main looper after the click runs whatever the button posted, so callers can
     * assert right away.
     */
    static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
