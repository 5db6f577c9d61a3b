/*
 * Evaluates an expression and stores the result as a named widget variable, either at once or
 * after a delay. parseAttributes must run before update, because update uses the Expression
 * objects it builds. Each update call where the condition holds gives one evaluation and store,
 * which runs immediately or is posted to run later.
 */
package unnamed;

import android.os.Handler;

import org.xmlpull.v1.XmlPullParser;

public class DelayedExpression
extends ScriptElement {
    private String expression;
    private Expression expressionEval;
    private String name;
    /**
     * Evaluation happens when the runnable runs, not when it is posted, and the float result is
     * stored as its string form, e.g. 2.0f becomes "2.0".
     */
    private Runnable delayedRunnable = new Runnable(){

        @Override
        public void run() {
            expressionEval.evaluate(null, null);
            String value = "" + expressionEval.getValue();
            widgetContext.setVariable(name, value);
        }
    };

    public DelayedExpression(WidgetContext widgetContext) {
        super(widgetContext);
    }

    @Override
    public boolean parseAttributes(XmlPullParser parser, String widgetName) {
        try {
            this.name = parser.getAttributeValue(null, "name");
            this.expression = parser.getAttributeValue(null, "expression");
            this.expressionEval = new Expression(this.widgetContext, null, this.expression, 0.0f, null, false);
            this.condition = new Expression(this.widgetContext, null, parser.getAttributeValue(null, "condition"), 1.0f, null, false);
            String attributeValue = parser.getAttributeValue(null, "delay");
            if (attributeValue != null) {
                // parseInt throws on a non-numeric delay; the catch turns that into a false
                // return, and fields assigned before the failure keep their new values.
                this.delay = Integer.parseInt(attributeValue);
            }
            this.delayCondition = new Expression(this.widgetContext, null, parser.getAttributeValue(null, "delayCondition"), 1.0f, null, false);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void update() {
        this.condition.evaluate(null, null);
        if (this.condition.getValue() != 0.0f) {
            // run later only when a delay is set and the delay condition holds now
            this.delayCondition.evaluate(null, null);
            // The delay condition must be exactly 1.0. Any other nonzero value, or a delay of 0,
            // falls through to the immediate run.
            if (this.delayCondition.getValue() == 1.0f && this.delay != 0) {
                // new Handler() binds to the calling thread's Looper, and the delay is in
                // milliseconds. Each qualifying update posts another run, so several can be
                // pending at once.
                new Handler().postDelayed(this.delayedRunnable, this.delay);
            } else {
                this.delayedRunnable.run();
            }
        }
    }

}
