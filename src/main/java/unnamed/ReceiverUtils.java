/*
 * Unregisters a broadcast receiver. It returns quietly for a null context, and when the receiver
 * is not registered it logs the IllegalArgumentException instead of throwing it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

public class ReceiverUtils {
    public static void unregisterSafely(Context context, BroadcastReceiver broadcastReceiver) {
        if (context == null) {
            return;
        }
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtil.log(JsonUtils7.formatException("broadcast", e));
        }
    }
}
