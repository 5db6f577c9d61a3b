package com.xm.ark.deviceActivate;

/** The back end's guess of whether the user came on their own (natural) and from which activity channel. */
public class PrejudgeNatureBean {
    /**
     * A failed prejudge sets this to true.
     */
    public boolean nature;
    public String activityChannel;

    public boolean isNature() {
        return nature;
    }
}
