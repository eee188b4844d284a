/*
 * Reports the outcome of a token refresh under the biz_passport business and the refresh_token
 * event. Successes go through SkyeyeMonitor and failures through SnifferReporter.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class RefreshTokenTracker {

    /**
     * 令牌刷新失败上报
     */
    public static void reportRefreshFailure(Throwable throwable) {
        // Only an ApiException adds code, message and type values. Any other throwable is reported
        // as refresh_token_failed_other with no extra values.
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;

            Map<String, Object> values = new HashMap<>();
            values.put("code", e.code);
            values.put("message", e.getMessage());
            values.put("type", e.type);

            // Status 401 and status 403 each get their own code, and every other status falls back
            // to the default. For example, a code of 500 is reported as
            // refresh_token_failed_other.
            String stgCode = "refresh_token_failed_other";
            if (e.code == 401) {
                stgCode = "refresh_token_failed_401";
            } else if (e.code == 403) {
                stgCode = "refresh_token_failed_403";
            }
            SnifferReporter.reportError(getBizName(), getEventName(), stgCode, "刷新失败", values);
        } else {
            SnifferReporter.reportError(getBizName(), getEventName(), "refresh_token_failed_other", "刷新失败", null);
        }

    }

    public static String getEventName() {
        return "refresh_token";
    }

    public static String getBizName() {
        return "biz_passport";
    }

    /**
     * 令牌刷新成功上报
     */
    public static void reportRefreshSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "refresh_token_success", null);
    }
}
