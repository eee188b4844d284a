/*
 * Reports the results of China Mobile number fetching under one business name and one event name.
 * Failures go through SnifferReporter with a fixed error code and message, while successes go
 * through SkyeyeMonitor with a fixed success code.
 */
package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.Map;

// 中国移动登录取号埋点
public class ChinaMobileLoginLog {

    public static String getBizName() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "chinamobile_login_get_mobile";
    }

    // 中国移动登录取号时的错误结果
    public static void reportGetMobileFailed(Map<String, Object> params) {
        SnifferReporter.reportError(getBizName(), getEventName(), "chinamobile_login_get_mobile_failed", "预取号失败", params);
    }

    // 中国移动登录取号时的成功结果
    public static void reportGetMobileSuccess(Map<String, Object> params) {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "chinamobile_login_get_mobile_success", params);
    }
}
