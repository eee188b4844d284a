/*
 * canHandle returns false for every FragmentActivity, null included.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class ActivityCheckHandler {

    public boolean canHandle(FragmentActivity activity) {
        return false;
    }
}
