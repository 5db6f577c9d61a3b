package unnamed;

import android.content.Intent;

/** One step of a permission rule: the page it opens, by its id. */
public class PermissionAction {
    /**
     * Identifies the step within its rule.
     */
    private final int id;
    private final IntentInfo intentInfo;

    public PermissionAction(int id, IntentInfo intentInfo) {
        this.id = id;
        this.intentInfo = intentInfo;
    }

    public int getId() {
        return id;
    }

    public IntentInfo getIntentInfo() {
        return intentInfo;
    }

    /** The page as an action and, where given, the component that shows it. */
    public static class IntentInfo {
        private final String action;
        private final String packageName;
        private final String className;

        public IntentInfo(String action, String packageName, String className) {
            this.action = action;
            this.packageName = packageName;
            this.className = className;
        }

        /**
         * Without both package and class the intent stays implicit, matched by action alone; one
         * of the two on its own is ignored.
         */
        public Intent toIntent() {
            // A null action is allowed here and yields an intent with no action.
            Intent intent = new Intent(action);
            if (packageName != null && className != null) {
                intent.setClassName(packageName, className);
            }
            return intent;
        }
    }
}
