/*
 * Reports a success event for identity verification hits under fixed business and event names,
 * which are exposed so other code can use the same keys.
 */
package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

public class IdentifyVerificationTracker {
    public static String getBizName() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "identify_verification_hit";
    }

    public static void reportIdentifyVerificationHitSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "identify_verification_hit_success", null);
    }
}
