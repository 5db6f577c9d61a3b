package unnamed;

import com.obraren.tool.utils.KeyValueStore;

/** The logged-in user's id, as the last login saved it ("" before any). */
public class UserInfoHelper {
    public static String getUserId() {
        // Reads the same store that the login writes under "user_id".
        return KeyValueStore.getString("user_id");
    }
}
