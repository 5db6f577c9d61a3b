package unnamed;

/** A user event the app posts to the statistics: its name and description. */
public class EventData {
    /**
     * Both fields are final, so an event cannot change once posted.
     */
    public final String name;
    public final String desc;

    public EventData(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
}
