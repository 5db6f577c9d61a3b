package com.xm.ark.privacyAgreement;

/** Hears the privacy agreement: 0 shown, 1 accepted, 2 refused; onComplete once accepted. */
public interface PrivacyCallback {
    void onStatus(int status);

    /**
     * Not called on refusal.
     */
    void onComplete();
}
