package com.zk.adengine.lk_view;

import unnamed.WidgetContext;

/** A text of a widget, placed and shown like a group. */
public class TextElement extends GroupElement {
    /**
     * Behaves exactly as a group; no text handling is added here.
     */
    public TextElement(WidgetContext engineUtil) {
        super(engineUtil);
    }
}
