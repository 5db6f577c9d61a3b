package testsupport;

import java.util.function.BooleanSupplier;

/** Waits, a bounded time, for work that the code under test hands to its own threads. */
public final class Poll {
    private Poll() {
    }

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }
}
