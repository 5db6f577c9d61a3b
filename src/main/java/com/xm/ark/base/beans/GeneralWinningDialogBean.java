package com.xm.ark.base.beans;

/** What a winning dialog says. */
public class GeneralWinningDialogBean {
    /**
     * Public fields, each null until the caller sets it.
     */
    public String title;
    public String content;
}
