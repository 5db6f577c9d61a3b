package com.zk.adengine.lk_view;

import org.xmlpull.v1.XmlPullParser;

import unnamed.WidgetContext;

/**
 * An image of a widget: a group's position, size, alpha and visibility, plus the blend mode
 * (xfermode) it is drawn with.
 */
public class ImageElement extends GroupElement {
    private String xfermode;

    public ImageElement(WidgetContext engineUtil) {
        super(engineUtil);
    }

    @Override
    public boolean parseAttributes(XmlPullParser parser, String terminator) {
        // Read before the group's parsing can move the parser past this start tag; null when the
        // tag has no xfermode.
        xfermode = parser.getAttributeValue(null, "xfermode");
        return super.parseAttributes(parser, terminator);
    }

    public String getXfermode() {
        return xfermode;
    }
}
