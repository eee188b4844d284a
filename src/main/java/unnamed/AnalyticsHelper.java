/*
 * No-op analytics entry points: init and reportEvent do nothing, and isEnabled always returns
 * false.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class AnalyticsHelper {

    public static void init(Context context) {

    }

    public static boolean isEnabled() {
        return false;
    }

    public static void reportEvent(String eventKey, float value, long startTime, HashMap<String, Object> paramMap) {
    }
}
