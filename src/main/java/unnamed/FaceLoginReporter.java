/*
 * Reports results of the face login apply step under module biz_passport and action
 * face_login_apply. Failures go through SnifferReporter with the exception's code, message and
 * type, and successes go through SkyeyeMonitor.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class FaceLoginReporter {
    public static void logFailure(ApiException e) {
        String logName;
        Map<String, Object> params = new HashMap<>();
        if (e != null) {
            params.put("code", e.code);
            params.put("message", e.getMessage());
            params.put("type", e.type);
            // An account-locked error is logged as a risk denial and any other error as a plain
            // failure. A null exception is logged as a plain failure with empty params.
            logName = VerifyErrorHelper.isAccountLockedError(e) ? "face_login_apply_risk_deny" : "face_login_failed";
        } else {
            logName = "face_login_failed";
        }
        SnifferReporter.reportError(getModuleName(), getAction(), logName, "人脸登录失败", params);
    }

    public static void logSuccess() {
        SkyeyeMonitor.reportSuccess(getModuleName(), getAction(), "face_login_apply_success", null);
    }

    public static String getModuleName() {
        return "biz_passport";
    }

    public static String getAction() {
        return "face_login_apply";
    }
}
