/*
 * Sends analytics events through StatUtil. Each event carries a nested "custom" map with the
 * customer type and id that AccountVerificationArgs reads for the activity. logDebug and
 * logDebugWithResult report clicks, logInfo reports a view, and logEvent reports a page start.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

public class TrackingUtil {
    /**
     * Builds fresh maps on every call, so no caller shares or mutates another's parameters. The
     * result shape is {"custom": {"customer_type": ..., "customer_ID": ...}}.
     */
    private static HashMap<String, Object> buildCustomParams(FragmentActivity activity) {
        HashMap<String, Object> result = new HashMap<>();
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("customer_type", AccountVerificationArgs.getCustomerType(activity));
        custom.put("customer_ID", AccountVerificationArgs.getCustomerId(activity));
        result.put("custom", custom);
        return result;
    }

    /**
     * For result=1, this produces {"custom": {"customer_type": ..., "customer_ID": ..., "result":
     * 1}}, with the int boxed to Integer.
     */
    private static HashMap<String, Object> buildCustomParamsWithResult(FragmentActivity activity, int result) {
        HashMap<String, Object> customParams = new HashMap<>();
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("customer_type", AccountVerificationArgs.getCustomerType(activity));
        custom.put("customer_ID", AccountVerificationArgs.getCustomerId(activity));
        custom.put("result", result);
        customParams.put("custom", custom);
        return customParams;
    }

    public static void logDebug(FragmentActivity activity, String category, String action, String label) {
        StatUtil.trackClick(category, action, label, buildCustomParams(activity));
    }

    public static void logDebugWithResult(FragmentActivity activity, String category, String action, String label, int result) {
        StatUtil.trackClick(category, action, label, buildCustomParamsWithResult(activity, result));
    }

    public static void logInfo(FragmentActivity activity, String category, String action, String label) {
        StatUtil.trackView(category, action, label, buildCustomParams(activity));
    }

    /**
     * A page start takes no label, so only category and action are passed with the custom
     * parameters.
     */
    public static void logEvent(FragmentActivity activity, String category, String action) {
        StatUtil.trackPageStart(category, action, buildCustomParams(activity));
    }
}
