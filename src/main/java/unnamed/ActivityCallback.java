/*
 * Default callback whose error and activity hooks both return false, so neither reports anything
 * as handled.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class ActivityCallback {
    public boolean handleError(FragmentActivity activity, Throwable t) {
        return false;
    }

    public boolean handleActivity(FragmentActivity activity) {
        return false;
    }
}
