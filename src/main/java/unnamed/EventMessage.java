package unnamed;

/** An event-bus message of the ad SDK: what it is and what it carries. */
public class EventMessage {
    public final int what;
    /**
     * The type of data depends on what; receivers cast to match it.
     */
    public final Object data;

    public EventMessage(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
