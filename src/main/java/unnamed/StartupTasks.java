package unnamed;

import com.obraren.tool.utils.KeyValueStore;

/** What the main screen does once it starts: counts the app's starts. */
public class StartupTasks {
    public static void run() {
        // Reads and writes in two steps, adding one on every run.
        KeyValueStore.putInt("app_start_count", KeyValueStore.getInt("app_start_count") + 1);
    }
}
