/*
 * Checks whether the "Locate.once" or "Locate.continuous" permission string is granted, or appears
 * in a list of flags.
 */
package unnamed;

import android.content.Context;

public class LocateUtils {

    public static boolean isLocateEnabled(Context context, String packageName) {
        // Either a one-time grant or a continuous grant counts as enabled.
        return PermissionChecker3.isPermissionGranted(context, "Locate.once", packageName)
                || PermissionChecker3.isPermissionGranted(context, "Locate.continuous", packageName);
    }

    public static boolean containsLocateFlag(String[] flags) {
        // Null entries are skipped, but a null array throws NullPointerException.
        for (String flag : flags) {
            if (flag != null && (flag.equals("Locate.once") || flag.equals("Locate.continuous"))) {
                return true;
            }
        }
        return false;
    }
}
