/*
 * Default activity hooks that decline every error and back press by returning false, so neither
 * counts as handled.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class ActivityErrorHandler {

    public boolean onError(FragmentActivity activity, Throwable e) {
        return false;
    }

    public boolean onBackPressed(FragmentActivity activity) {
        return false;
    }
}
