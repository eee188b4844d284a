/*
 * Reports how fetching other login types went, always under one fixed business name and event
 * name. Success goes to a success monitor. A failure or an empty result is sent as an error
 * through SnifferReporter, each with its own event type.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class OtherLoginReporter {
    public static String getBizName() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "get_other_login_type";
    }

    public static void reportLoginTypeSuccess() {
        SkyeyeMonitor.reportSuccess(OtherLoginReporter.getBizName(), OtherLoginReporter.getEventName(), "get_other_login_type_success", null);
    }

    public static void reportLoginTypeFailure(ApiException apiException) {
        // Starts as the generic failure type. An auth error code takes precedence over the
        // locked-account check. A null exception keeps this type and sends an empty map.
        String eventType = "get_other_login_type_failed";
        Map<String, Object> hashMap = new HashMap<String, Object>();
        if (apiException != null) {
            hashMap.put("code", apiException.code);
            hashMap.put("message", apiException.getMessage());
            hashMap.put("type", apiException.type);
            if (VerifyErrorHelper.isAuthErrorCode(apiException.code)) {
                eventType = "get_other_login_type_account_abnormal";
            } else if (VerifyErrorHelper.isAccountLockedError(apiException)) {
                eventType = "get_other_login_type_risk_deny";
            }
        }
        // The map carries code, message and type only when an exception was given.
        SnifferReporter.reportError(OtherLoginReporter.getBizName(), OtherLoginReporter.getEventName(), eventType, "\u83b7\u53d6\u5176\u4ed6\u767b\u5f55\u65b9\u5f0f\u5931\u8d25", hashMap);
    }

    public static void reportNoLoginType() {
        SnifferReporter.reportError(OtherLoginReporter.getBizName(), OtherLoginReporter.getEventName(), "get_other_login_type_no_type", "\u65e0\u5176\u4ed6\u767b\u5f55\u65b9\u5f0f", null);
    }
}
