package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

/** Facts about an installed app. */
public class AppInfoUtils {
    /** The MD5 of the app's first signing certificate, in hex; "" when it has none. */
    public static String getAppSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            // Only the first certificate counts; each byte becomes two lowercase hex digits, 32
            // characters in all.
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's launcher icon, or null when the app is not installed. */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            // Only a missing package is caught; other exceptions reach the caller.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
