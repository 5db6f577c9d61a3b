package com.xm.ark.deviceActivate.operation;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;

/**
 * The user's operation plan: the back end says whether it is switched on; while on, the plan
 * shows the privacy agreement itself and keeps whether the user authorized it.
 */
public class OperationManager {
    private static final OperationManager INSTANCE = new OperationManager();
    private boolean switchOn;
    private boolean authorized;

    public static OperationManager getInstance() {
        return INSTANCE;
    }

    /** Asks the back end ({"switchOn": bool}); a failed request answers onFailure. */
    public void requestSwitch(OperationListener listener) {
        NetSeverUtils.post(AdSdk.getApplication(), "/api/operation/switch", null, response -> {
            JSONObject answer = null;
            try {
                // A parse error or null parse answers onFailure and leaves switchOn as it was.
                answer = JSON.parseObject(response);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (answer == null) {
                listener.onFailure();
                return;
            }
            // A missing switchOn key reads as false.
            switchOn = answer.getBooleanValue("switchOn");
            listener.onSwitchResult(switchOn);
        }, error -> listener.onFailure());
    }

    public void start(OperationListener listener) {
        requestSwitch(listener);
    }

    public void showPrivacy(Activity activity, PrivacyCallback callback) {
        // Status 0 goes out before the dialog shows.
        callback.onStatus(0);
        // On refusal only status 2 is sent: authorized stays as it was and onComplete is not
        // called.
        new PrivacyAgreementDialog(activity).show(() -> {
            // Set before onStatus(1), so the callback already sees isAuthorized true.
            authorized = true;
            callback.onStatus(1);
            callback.onComplete();
        }, () -> callback.onStatus(2));
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    /**
     * Holds until the next requestSwitch answer overwrites it.
     */
    public void setOperationSwitch(boolean on) {
        switchOn = on;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setOperationAuthorized(boolean value) {
        authorized = value;
    }
}
