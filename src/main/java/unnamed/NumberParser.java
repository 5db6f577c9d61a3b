package unnamed;

/** Numbers from saved text; 0 when there is none. */
public class NumberParser {
    /**
     * Null, blank, non-numeric or out-of-range text all give 0, so 0 cannot be told apart from a
     * saved zero.
     */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
