package unnamed;

/** Posted when the ad user identity changes. */
public class UserIdentityEvent {
    /**
     * Carries a plain int; its meanings are not defined here.
     */
    public final int what;
    public final String userId;

    public UserIdentityEvent(int what, String userId) {
        this.what = what;
        this.userId = userId;
    }
}
