package unnamed;

import android.content.Context;

import com.obraren.tool.utils.KeyValueStore;

/** The launch config the back end last gave ("1" turns the launch config flag on); "0" before any. */
public class LaunchConfigHelper {
    public static String getConfigValue(Context context) {
        String value = KeyValueStore.getString("launch_config");
        // An empty stored value reads as "0", the same as never set.
        return value.isEmpty() ? "0" : value;
    }
}
