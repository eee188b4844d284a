/*
 * Static helpers that report the outcomes of one mobile-number step of third-party login, all
 * under one shared business code and event name. Failures go through SnifferReporter.reportError,
 * each with its own sub-event key and description. Success goes to a separate success monitor with
 * params supplied by the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class ThirdLoginReporter {

    /**
     * exception must be non-null. oauth_type is added only when oauthType is neither null nor
     * empty.
     */
    private static Map<String, Object> buildParams(ApiException exception, String oauthType) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", exception.code);
        params.put("message", exception.getMessage());
        params.put("type", exception.type);
        if (!TextUtils.isEmpty(oauthType)) {
            params.put("oauth_type", oauthType);
        }
        return params;
    }

    public static void reportRiskRejection(ApiException exception, String oauthType) {
        Map<String, Object> params = buildParams(exception, oauthType);
        SnifferReporter.reportError(getBizCode(), getEventName(), "third_login_unbinded_get_mobile_risk_rejection", "风控拒绝", params);
    }

    public static void reportSuccess(Map<String, Object> params) {
        SkyeyeMonitor.reportSuccess(getBizCode(), getEventName(), "third_login_unbinded_get_mobile_success", params);
    }

    public static void reportOther(ApiException exception) {
        Map<String, Object> params = new HashMap<>();
        // Unlike buildParams, this accepts a null exception and then sends an empty params map.
        if (exception != null) {
            params.put("code", exception.code);
            params.put("message", exception.getMessage());
            params.put("type", exception.type);
        }
        SnifferReporter.reportError(getBizCode(), getEventName(), "third_login_unbinded_get_mobile_other","其他异常", params);
    }

    public static void reportTokenFailure(Map<String, Object> params) {
        SnifferReporter.reportError(getBizCode(), getEventName(), "third_login_unbinded_get_mobile_get_token_fail", "获取一键登录token失败", params);
    }

    /**
     * Every report in this class uses this code, so changing it moves all of them together.
     */
    public static String getBizCode() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "third_login_unbinded_get_mobile";
    }
}
