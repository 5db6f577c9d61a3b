package com.xm.ark.privacyAgreement;

import com.xm.ark.deviceActivate.PrivacyManager;

/** What the SDK may read from the device while the privacy mode is on: neither OAID nor user agent. */
public class PrivacyState {
    public static final PrivacyState INSTANCE = new PrivacyState();

    /**
     * Both restrictions follow the one privacy flag, so they always agree.
     */
    public boolean isOaidRestricted() {
        return PrivacyManager.getInstance().isPrivacyEnabled();
    }

    public boolean isUserAgentRestricted() {
        return PrivacyManager.getInstance().isPrivacyEnabled();
    }
}
