/*
 * Evaluates a small arithmetic language by recursive descent: sum handles + and -, product handles
 * * / %, and unary handles signs, parentheses, numbers and names, all reading from the shared
 * cursor pos. Every variable name met while parsing is recorded, and an expression that read any
 * registers itself with the context's watch so it can be evaluated again later. setValue tells a
 * snapshot of the listeners, and only when the value really changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A widget property's value, given as expression text: numbers, + - * / %, parentheses and the
 * context's variables (a name, optionally written #name). Without text it holds its default. It
 * re-evaluates when a variable it reads changes, and tells its bound listeners of every change.
 */
public class Expression {
    /**
     * The listener gets the value from before the change; the new value is read with getValue.
     */
    public interface ValueListener {
        void onValueChanged(String prop, float oldValue);
    }

    private final WidgetContext context;
    private final String prop;
    private final String text;
    private final boolean scaled;
    private final ArrayList<ValueListener> listeners = new ArrayList<>();
    private final Set<String> variables = new HashSet<>();
    private float value;
    /**
     * Cursor into text, shared by all the parse methods and reset to 0 by each compute.
     */
    private int pos;

    /**
     * @param scaled whether the value is a position or size, multiplied by the context's scale
     */
    public Expression(WidgetContext context, String prop, String text, float defaultValue,
                      ValueListener listener, boolean scaled) {
        this.context = context;
        this.prop = prop;
        this.text = text;
        this.scaled = scaled;
        if (listener != null) {
            listeners.add(listener);
        }
        // Without text the default is kept unscaled and no variable is recorded. With text "w/2",
        // scaled, scale 2 and w 100, the value is 50 * 2 = 100. Bad text throws
        // IllegalArgumentException out of the constructor.
        value = text == null ? defaultValue : compute(context);
        // This must follow compute, because variables is filled only while parsing.
        if (!variables.isEmpty()) {
            context.watch(this);
        }
    }

    public float getValue() {
        return value;
    }

    public void setValue(float newValue) {
        float oldValue = value;
        value = newValue;
        if (oldValue != newValue) {
            // Iterates a copy, so a listener may bind another listener during the notification
            // without a ConcurrentModificationException.
            for (ValueListener listener : new ArrayList<>(listeners)) {
                listener.onValueChanged(prop, oldValue);
            }
        }
    }

    public void bind(ValueListener listener) {
        listeners.add(listener);
    }

    /**
     * Evaluates the text again, against the given context (this expression's own when null), and
     * tells the given listener too (none when null) when the value changes.
     */
    public void evaluate(WidgetContext against, ValueListener listener) {
        if (text == null) {
            return;
        }
        float oldValue = value;
        setValue(compute(against == null ? context : against));
        // The bound listeners were already told inside setValue; the extra listener is told after
        // them with the same old value.
        if (listener != null && oldValue != value) {
            listener.onValueChanged(prop, oldValue);
        }
    }

    boolean reads(String variable) {
        return variables.contains(variable);
    }

    private float compute(WidgetContext against) {
        pos = 0;
        float result = sum(against);
        skipSpaces();
        // Leftover characters make the whole text invalid: "3 4" stops after 3 at position 2 and
        // throws.
        if (pos != text.length()) {
            throw new IllegalArgumentException("Bad expression: " + text);
        }
        // Scaling is applied once to the final result, not to each number.
        return scaled ? result * against.scale : result;
    }

    /**
     * Left-associative: "10-3-2" gives (10-3)-2 = 5.
     */
    private float sum(WidgetContext against) {
        float result = product(against);
        while (true) {
            if (take('+')) {
                result += product(against);
            } else if (take('-')) {
                result -= product(against);
            } else {
                return result;
            }
        }
    }

    /**
     * % is Java's float remainder, and unary binds tighter, so "-7%3" gives -1.
     */
    private float product(WidgetContext against) {
        float result = unary(against);
        while (true) {
            if (take('*')) {
                result *= unary(against);
            } else if (take('/')) {
                result /= unary(against);
            } else if (take('%')) {
                result %= unary(against);
            } else {
                return result;
            }
        }
    }

    private float unary(WidgetContext against) {
        // Signs may repeat, so "--2" gives 2.
        if (take('-')) {
            return -unary(against);
        }
        if (take('+')) {
            return unary(against);
        }
        if (take('(')) {
            float result = sum(against);
            if (!take(')')) {
                throw new IllegalArgumentException("Missing ) in " + text);
            }
            return result;
        }
        // A leading # is optional and dropped, so "#w" and "w" read the same variable.
        take('#');
        int start = pos;
        // Digits and dots are taken greedily, so "1.2.3" reaches Float.parseFloat, which throws
        // NumberFormatException.
        if (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            return Float.parseFloat(text.substring(start, pos));
        }
        // A name may contain letters, digits, _ and . (so "a.b" is one name), but it cannot start
        // with a digit or a dot, because that case is taken above.
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos))
                || text.charAt(pos) == '_' || text.charAt(pos) == '.')) {
            pos++;
        }
        // Reached on empty text or an unexpected character, such as "*" at the start.
        if (start == pos) {
            throw new IllegalArgumentException("Bad expression: " + text);
        }
        String name = text.substring(start, pos);
        // Names are recorded even when evaluating against another context, so reads reflects every
        // name ever met.
        variables.add(name);
        return against.getNumber(name);
    }

    private boolean take(char c) {
        skipSpaces();
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }
}
