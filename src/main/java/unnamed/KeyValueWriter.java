package unnamed;

import com.obraren.tool.utils.KeyValueStore;

/** Writes a text to the app's key-value store. */
public class KeyValueWriter {
    public static void write(String key, String value) {
        // Writes under the key as given; nothing is checked here.
        KeyValueStore.putString(key, value);
    }
}
