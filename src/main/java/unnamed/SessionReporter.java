/*
 * Sends one get_all_session tracking event carrying the elapsed cost, the user count and the
 * response code.
 */
package unnamed;

import java.util.HashMap;

/**
 * @note Session获取情况
 */
public class SessionReporter {

    public static void report(long cost, int userCount, short responseCode) {
        final HashMap<String, Object> valMap = new HashMap<>();
        valMap.put("time", cost);
        valMap.put("count", userCount);
        valMap.put("chid", responseCode);
        // Values go under the keys time, count and chid, with a 60000 ms timeout.
        EventTracker.trackEvent("get_all_session", "get_all_session", valMap, false, ReportUtils.getConfig(), TimeoutPolicy.withTimeout(60000L));
    }
}
