/*
 * Reports OAuth unbind outcomes under the "biz_passport" key. Each report takes its event name
 * from the OAuth type: "tencent" and "weixin", matched case-insensitively, get their own names,
 * and any other type, null included, gets the default. Risk rejections and other errors go to
 * SnifferReporter; success goes to SkyeyeMonitor.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class OauthUnbindTracker {
    private static String getChannelEventName(String oauthType) {
        if ("tencent".equalsIgnoreCase(oauthType)) {
            return "qq_login_unbinded";
        } else if ("weixin".equalsIgnoreCase(oauthType)) {
            return "wx_login_unbinded";
        } else {
            return getDefaultEventName();
        }
    }

    public static String getDefaultEventName() {
        return "oauth_login_unbinded";
    }

    public static void reportRiskRejection(Map<String, Object> map) {
        // String.valueOf turns a missing oauth_type entry into "null", which falls to the default
        // event name.
        SnifferReporter.reportError("biz_passport", getChannelEventName(String.valueOf(map.get("oauth_type"))), "oauth_login_unbinded_risk_rejection", "风控拒绝", map);
    }

    public static void reportSuccess(String type) {
        SkyeyeMonitor.reportSuccess("biz_passport", getChannelEventName(type), "oauth_login_unbinded_success", null);
    }

    public static void reportOtherError(ApiException e, String oauthType) {
        Map<String, Object> map = new HashMap<>();
        // With a null exception the map stays empty, so even oauth_type is left out.
        if (e != null) {
            map.put("code", e.code);
            map.put("message", e.getMessage());
            map.put("type", e.type);
            map.put("oauth_type", oauthType);
        }
        SnifferReporter.reportError("biz_passport", getChannelEventName(oauthType), "oauth_login_unbinded_other", "其他异常", map);
    }
}
