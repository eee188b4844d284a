/*
 * Reports outcomes of a recommended-login flow to error monitoring and metrics. Each report builds
 * a map from ImLogBuffer channel 1 and the current login type, sends it, and then clears that
 * channel through setSmsLoginFlag. Failure, fallback and change-code reports are skipped when the
 * channel has no last entry. Only reportChangeCode switches the static mode to SMS, so the next
 * report labels its login type as SMS or voice code.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.passport.RecommendUserManager;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class RecommendLoginTrack {
    /**
     * Static state shared by all reports: reportChangeCode sets it, and every other report clears
     * it.
     */
    private static boolean smsLoginMode = false; // 短信验证码登录

    private static void setSmsLoginFlag(boolean smsLogin) {
        // The logs are cleared on every report, so each report's path covers only the steps since
        // the previous one.
        ImLogBuffer.clearLogs(1);
        if (smsLogin) {
            smsLoginMode = true;
        } else {
            smsLoginMode = false;
        }
    }

    private static Map<String, Object> buildReportParams(boolean success) {
        Map<String, Object> map = new HashMap<>();
        if (success) {
            map.put("code", "1");
        } else {
            // On failure the code is the last buffered log entry; success always sends "1".
            map.put("code", ImLogBuffer.lastLog(1));
        }
        map.put("loginType", getLoginType());
        // The path is the whole buffered log of channel 1 joined together.
        map.put("path", ImLogBuffer.joinLogs(1));
        return map;
    }

    private static String getLoginType() {
        if (smsLoginMode) {
            return "短信-语音验证码登录";
        } else {
            // Outside SMS mode, the type comes from the recommend show type, which is mapped to an
            // API type name and then to a login type name.
            int recommendShowType = RecommendHelper.getInstance().getRecommendShowType();
            String url = RecommendUserManager.getInstance().getApiTypeName(recommendShowType);
            return AccountManager2.getInstance().getLoginTypeName(url);
        }
    }


    public static void reportFallbackToStartPage() {
        if (!TextUtils.isEmpty(ImLogBuffer.lastLog(1))) {
            String tag = getPageName() + "_failed_normal_login_page";
            Map<String, Object> log = buildReportParams(false);
            SnifferReporter.reportError(getBizType(), getPageName(), tag, "错误处理中降级到起始页", log);
            // The metric value is 0.0 for failures and 1.0 for success; the same map is passed for
            // both map arguments.
            Analytics4.reportMetric("biz_passport_recommend_login", log, 0.0, log);
            setSmsLoginFlag(false);
        }
    }

    public static void reportLoginFailed() {
        if (!TextUtils.isEmpty(ImLogBuffer.lastLog(1))) {
            String tag = getPageName() + "_failed";
            Map<String, Object> log = buildReportParams(false);
            SnifferReporter.reportError(getBizType(), getPageName(), tag, "失败", log);
            Analytics4.reportMetric("biz_passport_recommend_login", log, 0.0, log);
            setSmsLoginFlag(false);
        }
    }

    public static void reportLoginSuccess() {
        String tag = getPageName() + "_success";
        // Success is not gated on the log buffer and goes to SkyeyeMonitor with no parameters.
        SkyeyeMonitor.reportSuccess(getBizType(), getPageName(), tag, null);
        Map<String, Object> log = buildReportParams(true);
        Analytics4.reportMetric("biz_passport_recommend_login", log, 1.0, log);
        setSmsLoginFlag(false);
    }

    public static void reportChangeCode() {
        if (!TextUtils.isEmpty(ImLogBuffer.lastLog(1))) {
            String tag = getPageName() + "_change_code";
            Map<String, Object> log = buildReportParams(false);
            SnifferReporter.reportError(getBizType(), getPageName(), tag, "降级成验证码", log);
            Analytics4.reportMetric("biz_passport_recommend_login", log, 0.0, log);
            // After a downgrade to code login, the next report will label its login type as SMS or
            // voice code.
            setSmsLoginFlag(true);
        }
    }

    public static String getBizType() {
        return "biz_passport";
    }

    public static String getPageName() {
        return "recommend_login";
    }


}
