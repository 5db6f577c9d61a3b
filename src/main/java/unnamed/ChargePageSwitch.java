package unnamed;

/** Whether the charge events may open the wallpaper detail page; it is closed once one opened it. */
public class ChargePageSwitch {
    /**
     * Starts open; nothing in this class opens it again once cleared.
     */
    public static boolean enabled = true;
}
