package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zk.adengine.lk_view.GroupElement;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the elements of one widget share: its named elements, its controls (buttons and sliders),
 * its variables, which expressions read, and the clock that runs its animations on the main
 * thread, a frame every 16 ms while any of them plays.
 */
public class WidgetContext {
    /**
     * A later element with the same name replaces the earlier one.
     */
    public final HashMap<String, GroupElement> elementsByName = new HashMap<>();
    public final ArrayList<GroupElement> controls = new ArrayList<>();
    /** Multiplies every position and size. */
    public float scale = 1f;

    private final HashMap<String, String> variables = new HashMap<>();
    private final ArrayList<Expression> watchers = new ArrayList<>();
    private final ArrayList<Animation> animations = new ArrayList<>();
    /**
     * The clock, variables and watchers run on the main thread only.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            boolean playing = false;
            // Loops over a copy, so an update that adds an animation cannot break the loop.
            for (Animation animation : new ArrayList<>(animations)) {
                playing |= animation.update(SystemClock.uptimeMillis());
            }
            // The clock stops once no animation reports that it is still playing; runClock has to
            // start it again.
            if (playing) {
                // Posts again after 16 ms, about 60 frames a second.
                handler.postDelayed(this, 16);
            }
        }
    };

    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    /** Starts the clock, if it is not running, for an animation that began to play. */
    void runClock() {
        // Removes any pending frame before posting, so only one chain of frames ever runs.
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    /** An element publishes one of its properties as the variable of that name. */
    public void notifyProperty(String property, String value) {
        setVariable(property, value);
    }

    public void setVariable(String name, String value) {
        variables.put(name, value);
        // Loops over a copy, since evaluating an expression may add watchers.
        for (Expression expression : new ArrayList<>(watchers)) {
            if (expression.reads(name)) {
                // Only expressions that read this name are evaluated again.
                expression.evaluate(null, null);
            }
        }
    }

    public String getVariable(String name) {
        return variables.get(name);
    }

    /** A variable's number; 0 when it is unset or not a number. */
    float getNumber(String name) {
        try {
            return Float.parseFloat(variables.get(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    void watch(Expression expression) {
        // Adding the same expression twice makes it evaluate twice per change.
        watchers.add(expression);
    }
}
