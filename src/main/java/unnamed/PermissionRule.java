package unnamed;

import java.util.List;

/** A ROM's rule for one permission: the pages, as actions, that reach it. */
public class PermissionRule {
    /**
     * The rule's steps in list order; the list is kept as given, not copied.
     */
    private final List<PermissionAction> actions;

    public PermissionRule(List<PermissionAction> actions) {
        this.actions = actions;
    }

    public List<PermissionAction> getActions() {
        return actions;
    }
}
