package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's own activities, oldest first, and whether the app is in the background. */
public class ActivityStackManager {
    /**
     * Public and static; nothing in this class updates it.
     */
    public static boolean isInBackground;
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    /**
     * Returns a copy, so callers can iterate while activities are added or removed.
     */
    public List<Activity> getActivities() {
        return new ArrayList<>(stack);
    }
}
