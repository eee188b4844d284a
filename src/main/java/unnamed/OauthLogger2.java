/*
 * Reports OAuth login outcomes under a single event name: success goes through SkyeyeMonitor, and
 * cancel or failure goes through SnifferReporter with the code and message in a map.
 */
package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class OauthLogger2 {
    public static String getEventName() {
        return "wx_login_oauth";
    }

    public static void reportOauthSuccess() {
        SkyeyeMonitor.reportSuccess("biz_passport", getEventName(), "wx_login_oauth_success", null);
    }

    public static void reportOauthResult(int code, String message, boolean isCancel) {
        Map<String, Object> value = new HashMap<>();
        value.put("code", code);
        value.put("message", message);
        // isCancel picks the cancel tag and description; any other outcome is reported as failed,
        // with the same code and message.
        if (isCancel) {
            SnifferReporter.reportError("biz_passport", getEventName(), "wx_login_oauth_cancel", "三方授权取消", value);
        } else {
            SnifferReporter.reportError("biz_passport", getEventName(), "wx_login_oauth_failed", "三方授权失败", value);
        }
    }
}
