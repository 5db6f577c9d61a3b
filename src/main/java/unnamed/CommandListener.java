package unnamed;

/** An element that takes the widget's commands. */
public interface CommandListener {
    /**
     * Called with the command's text; no result goes back.
     */
    void onCommand(String command);
}
