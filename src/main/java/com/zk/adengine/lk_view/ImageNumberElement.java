package com.zk.adengine.lk_view;

import unnamed.WidgetContext;

/** A number drawn with digit images, placed and shown like a group. */
public class ImageNumberElement extends GroupElement {
    /**
     * Behaves exactly as a group; no digit handling is added here.
     */
    public ImageNumberElement(WidgetContext engineUtil) {
        super(engineUtil);
    }
}
