/*
 * Robolectric tests of DelayedExpression, which parses a Var element's attributes and, on update,
 * evaluates its expression into a WidgetContext variable. The first test shows that the write
 * waits for the condition and that an Expression bound to that variable sees the change. The
 * second shows that a delay posts the write to the main looper unless delayCondition is false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DelayedExpressionTest {
    private final WidgetContext context = new WidgetContext();

    /**
     * nextTag moves the parser onto the Var start tag so that parseAttributes can read its
     * attributes; a refused parse fails the test here.
     */
    private DelayedExpression script(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        DelayedExpression script = new DelayedExpression(context);
        assertTrue(script.parseAttributes(parser, "widget"));
        return script;
    }

    @Test
    public void conditionHoldingWritesTheValueAndBoundExpressionsFollow() throws Exception {
        context.setVariable("base", "21");
        // A one-element array lets the listener lambda record the old value it is given.
        float[] heard = new float[1];
        Expression shown = new Expression(context, "y", "#score + 1", 0, null, false);
        shown.bind((prop, oldValue) -> heard[0] = oldValue);

        context.setVariable("armed", "0");
        DelayedExpression script = script("<Var name='score' expression='#base * 2' condition='#armed'/>");
        script.update();
        assertNull(context.getVariable("score"));

        // Worked numbers: #base * 2 is 21 * 2 = 42, stored as "42.0"; #score + 1 then gives 43,
        // and the old value 1 is #score + 1 from before score was set.
        context.setVariable("armed", "1");
        script.update();
        assertEquals("42.0", context.getVariable("score"));
        assertEquals(43f, shown.getValue(), 0f);
        assertEquals(1f, heard[0], 0f);
    }

    @Test
    public void delayWaitsOnlyWhileTheDelayConditionHolds() throws Exception {
        script("<Var name='late' expression='7' delay='1000'/>").update();
        // 999 ms is one short of the 1000 ms delay, so nothing is written yet; 2 more ms pass the
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(context.getVariable("late"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        assertEquals("7.0", context.getVariable("late"));

        // With delayCondition at 0 the delay is skipped, so the value is written within update,
        // with no idling.
        script("<Var name='now' expression='8' delay='1000' delayCondition='0'/>").update();
        assertEquals("8.0", context.getVariable("now"));
    }
}
