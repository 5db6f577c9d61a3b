package unnamed;

import org.xmlpull.v1.XmlPullParser;

/**
 * A widget script step: parsed from its tag, then run by update when its condition holds, at once
 * or after delay ms while delayCondition holds.
 */
public abstract class ScriptElement {
    protected WidgetContext widgetContext;
    protected Expression condition;
    /**
     * In ms; it matters only together with delayCondition.
     */
    protected int delay;
    protected Expression delayCondition;

    public ScriptElement(WidgetContext widgetContext) {
        this.widgetContext = widgetContext;
    }

    /**
     * Reads this step's attributes from the parser at its tag; widgetName names the widget it
     * belongs to.
     */
    public abstract boolean parseAttributes(XmlPullParser parser, String widgetName);

    public abstract void update();
}
