/*
 * Instance wrapper whose two methods forward unchanged to the matching static SupportUtils
 * methods.
 */
package unnamed;

import android.content.Context;

public class SupportChecker {
    public boolean isSupported() {
        return SupportUtils.isSupported();
    }

    public boolean isSupportedBy(Context context) {
        return SupportUtils.isSupportedBy(context);
    }
}
