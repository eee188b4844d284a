// Stand-in for the MSE pay SDK's Tips (Tencent, not public, not served here): short notices to the
// user.
package com.tencent.msepay.sdk.util;

import android.content.Context;
import android.widget.Toast;

public final class Tips {

    private Tips() {
    }

    /**
     * Tells the user that the payment page was opened with missing parameters.
     */
    public static void showParamError(Context context) {
        Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
    }
}
