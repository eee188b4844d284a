/*
 * Reports an Activity as unusable when it is null, already finishing or already destroyed, and as
 * usable otherwise.
 */
package unnamed;

import android.app.Activity;

public class ActivityUtils2 {

    /**
     * Activity 不可用
     */
    public static boolean isActivityUnusable(Activity act) {
        if (act == null) {
            return true;
        }
        if (act.isFinishing()) {
            return true;
        }
        if (act.isDestroyed()) {
            return true;
        }
        return false;
    }
}
