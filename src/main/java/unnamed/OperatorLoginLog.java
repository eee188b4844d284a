package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.Map;

// 中国联通登录取号埋点 (the event of ChinaUnicomGetMobileModule)
public class OperatorLoginLog {

    public static String getBizName() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "chinaunicom_login_get_mobile";
    }

    // 中国联通登录取号时的错误结果
    public static void reportGetMobileFailed(Map<String, Object> params) {
        SnifferReporter.reportError(getBizName(), getEventName(), "chinaunicom_login_get_mobile_failed", "联通预取号失败", params);
    }

    // 中国联通登录取号时的成功结果
    public static void reportGetMobileSuccess(Map<String, Object> params) {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "chinaunicom_login_get_mobile_success", params);
    }
}
