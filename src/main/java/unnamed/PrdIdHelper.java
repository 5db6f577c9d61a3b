package unnamed;

/** The app's product id at the ad back end. */
public class PrdIdHelper {
    /**
     * Always the same value; it is never read from config.
     */
    private static final String PRD_ID = "26401";

    public static String getPrdId() {
        return PRD_ID;
    }
}
