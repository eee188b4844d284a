// Stand-in for MRN's YellowBox (the RN engine is not in this build, so there is no in-app warning
// box): warnings go to the log.
package com.meituan.android.mrn.component.utils;

import android.content.Context;
import android.util.Log;

/**
 * Shows developer warnings.
 */
public final class YellowBox {
    private YellowBox() {
    }

    /** Shows the warning; here it is logged. */
    public static void warn(Context context, String message) {
        Log.w("YellowBox", message);
    }
}
