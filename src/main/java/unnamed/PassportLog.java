/*
 * Reports the result of prefetching a mobile number for one-tap login: success goes to
 * SkyeyeMonitor and failure to SnifferReporter, both under the same biz tag and event name, with
 * the caller's map attached.
 */
package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.Map;

public class PassportLog {

    /**
     * biz_passport
     */
    public static String getBizTag() {
        return "biz_passport";
    }

    /**
     * chinatelecom_login_get_mobile
     */
    public static String getEventName() {
        return "chinatelecom_login_get_mobile";
    }

    public static void reportGetMobileSuccess(Map<String, Object> map) {
        SkyeyeMonitor.reportSuccess(PassportLog.getBizTag(), getEventName(), "chinatelecom_login_get_mobile_success", map);
    }

    public static void reportGetMobileFailed(Map<String, Object> map) {
        SnifferReporter.reportError(PassportLog.getBizTag(), getEventName(), "chinatelecom_login_get_mobile_failed", "电信一键登录预取号失败", map);
    }

}
