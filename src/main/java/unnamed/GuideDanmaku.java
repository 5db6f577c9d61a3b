package unnamed;

/** The running hints of the permission guide. */
public class GuideDanmaku {
    /** Hears the guide start, show each of its steps, and end. */
    public interface Listener {
        void onGuideStart();

        /**
         * Called once for each step shown, between start and finish.
         */
        void onGuideStep(String step);

        /** @param completed false when the guide was stopped before its last step */
        void onGuideFinish(boolean completed);
    }
}
