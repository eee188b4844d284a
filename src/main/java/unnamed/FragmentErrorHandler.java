/*
 * Default handlers for the empty, error and warning states of a fragment activity; each one
 * returns false and does nothing else.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class FragmentErrorHandler {
    public boolean handleEmpty(FragmentActivity activity) {
        return false;
    }

    public boolean handleError(FragmentActivity activity, Throwable e) {
        return false;
    }

    public boolean handleWarning(FragmentActivity activity, Throwable e) {
        return false;
    }
}
