package com.zk.adengine.lk_view;

import unnamed.WidgetContext;

/** A frame of a widget: a box that follows its group, with children of its own. */
public class FrameElement extends GroupElement {
    /**
     * Adds nothing of its own to GroupElement's behaviour.
     */
    public FrameElement(WidgetContext engineUtil) {
        super(engineUtil);
    }
}
