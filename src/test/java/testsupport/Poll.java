package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits, a bounded time, for work that the code under test hands to its own threads. */
public final class Poll {
    private Poll() {
    }

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Waits at most about 5 seconds: 200 checks 25 ms apart.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        // One more check after the last sleep, so a condition that turns true in the final 25 ms
        // still counts.
        return condition.getAsBoolean();
    }

    /** The same, running what reaches the main looper (such as Volley's answers) meanwhile. */
    public static boolean mainUntil(BooleanSupplier condition) throws InterruptedException {
        return until(() -> {
            // Runs the tasks already due on Robolectric's main looper before each check; it does
            // not move the clock.
            shadowOf(Looper.getMainLooper()).idle();
            return condition.getAsBoolean();
        });
    }
}
