package com.xm.ark.deviceActivate.operation;

/** Hears whether the back end switched the user's operation plan on. */
public interface OperationListener {
    /**
     * isSwitchSucc is the switchOn value the back end sent.
     */
    void onSwitchResult(boolean isSwitchSucc);

    void onFailure();
}
