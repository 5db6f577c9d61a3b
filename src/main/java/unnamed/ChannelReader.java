/*
 * Reads the CHANNEL meta-data value from the app's own manifest entry and returns it as text.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The channel the app was packaged for: the manifest's meta-data CHANNEL, or null. */
public class ChannelReader {
    public static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Any value type is turned into text, so a numeric channel of 123 comes back as "123";
            // missing meta-data or a missing key gives null.
            Object channel = metaData == null ? null : metaData.get("CHANNEL");
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is reported as no channel.
            return null;
        }
    }
}
