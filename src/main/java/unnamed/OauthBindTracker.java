/*
 * Reports the outcome of binding a third-party account. Success goes to SkyeyeMonitor; failure
 * goes to SnifferReporter, with the exception's code, type and message nested under an error map.
 * Both reports use the same module name, pick the event name from the bind type, and put "-999" in
 * place of an empty bind type or a missing exception.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class OauthBindTracker {
    public static void reportBindSuccess(String bindType) {
        Map<String, Object> value = new HashMap<>();
        value.put("bindType", TextUtils.isEmpty(bindType) ? "-999" : bindType);
        SkyeyeMonitor.reportSuccess(getModuleName(), resolveEventName(bindType), "oauth_bind_third_success", value);
    }

    public static void reportBindFailure(String bindType, ApiException ex) {
        Map<String, Object> value = new HashMap<>();
        value.put("bindType", TextUtils.isEmpty(bindType) ? "-999" : bindType);
        Map<String, Object> error = new HashMap<>();
        error.put("code", ex != null ? ex.code : -999);
        error.put("type", ex != null ? ex.type : "-999");
        error.put("message", ex != null ? ex.getMessage() : "-999");
        value.put("error", error);
        SnifferReporter.reportError(getModuleName(), resolveEventName(bindType), "oauth_bind_third_failed", "绑定三方账号失败", value);
    }

    private static String resolveEventName(String bindType) {
        // Matching ignores case, so "qq" or "WeChat" get their own events; a null, empty or other
        // bind type falls back to the default event name.
        if ("QQ".equalsIgnoreCase(bindType)) {
            return "qq_bind_third";
        } else if ("wechat".equalsIgnoreCase(bindType)) {
            return "wx_bind_third";
        }
        return getDefaultEventName();
    }

    public static String getModuleName() {
        return "biz_passport";
    }

    public static String getDefaultEventName() {
        return "oauth_bind_third";
    }
}
