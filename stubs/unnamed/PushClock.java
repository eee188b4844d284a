// Stand-in for the push-service SDK's clock (not served here; callers name it in `unnamed`): the
// SDK corrects the device time by its server's; with no push server here it is the device time.
package unnamed;

import android.content.Context;

public final class PushClock {

    private PushClock() {
    }

    /**
     * The current time in milliseconds.
     */
    public static long getTime(Context context) {
        return System.currentTimeMillis();
    }
}
