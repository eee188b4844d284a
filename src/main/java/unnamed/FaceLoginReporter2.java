/*
 * Reports face-login outcomes to monitoring. Success goes to SkyeyeMonitor; failure goes to
 * SnifferReporter with the error's code, message and type and an event name chosen from the error.
 * Both use the same business name and event category.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 人脸登录模块埋点
 */
public class FaceLoginReporter2 {
    public static void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBusinessName(), getEventCategory(), "face_login_success", null);
    }

    public static void reportFailure(ApiException e) {
        Map<String, Object> map = new HashMap<>();
        String event;
        if (e != null) {
            map.put("code", e.code);
            map.put("message", e.getMessage());
            map.put("type", e.type);
            // The order matters: an auth error code takes precedence over the account-locked
            // check. A null exception, or any other error, falls back to face_login_other; with
            // null, the map sent stays empty.
            if (VerifyErrorHelper.isAuthErrorCode(e.code)) {
                event = "face_login_passport_exception";
            } else if (VerifyErrorHelper.isAccountLockedError(e)) {
                // 风控拦截
                event = "face_login_risk_deny";
            } else {
                event = "face_login_other";
            }
        } else {
            event = "face_login_other";
        }
        SnifferReporter.reportError(getBusinessName(), getEventCategory(), event, "人脸登录失败", map);
    }

    public static String getBusinessName() {
        return "biz_passport";
    }

    public static String getEventCategory() {
        return "face_login";
    }
}
