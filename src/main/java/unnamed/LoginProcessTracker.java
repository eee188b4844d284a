/*
 * Reports how a login attempt ended. setLoginType stores the type in static state that every
 * caller shares. reportSuccess or reportFailure then builds tags from the last entry ImLogBuffer
 * holds under index 2 and sends them to Analytics and the monitoring service. reset afterwards
 * clears that buffer and the type, ready for the next attempt.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class LoginProcessTracker {

    private static String loginType = "";

    private static void reset() {
        ImLogBuffer.clearLogs(2);
        loginType = "";
    }

    /**
     * The code tag is "1" on success and the last log on failure. processable is "true" when the
     * last log parses to a code in ignoredErrorCodes; text that is not a number becomes -999. With
     * no log at all, only success counts as processable.
     */
    private static Map<String, Object> buildParams(boolean isSuccess, String loginType) {
        Map<String, Object> precheckTags = new HashMap();
        String lastLog = ImLogBuffer.lastLog(2);
        if (isSuccess) {
            precheckTags.put("code", "1");
            precheckTags.put("isSuccess", "1");
        } else {
            precheckTags.put("code", lastLog);
            precheckTags.put("isSuccess", "0");
        }
        if (!TextUtils.isEmpty(lastLog)) {
            int lastCode = SafeNumberParser.parseIntOrDefault(lastLog, -999);
            if (ImLogBuffer.ignoredErrorCodes.contains(lastCode)) {
                // 可预知错误
                precheckTags.put("processable", "true");
            } else {
                // 无法预知错误
                precheckTags.put("processable", "false");
            }
        } else {
            if (isSuccess) {
                // 成功，可知情况
                precheckTags.put("processable", "true");
            } else {
                // 失败，没有上报code，无法预知错误
                precheckTags.put("processable", "false");
            }
        }
        // The loginType parameter hides the static field, and both report methods pass the field
        // itself.
        if (!TextUtils.isEmpty(loginType)) {
            precheckTags.put("loginType", loginType);
        }

        // This tag is added even when loginType is empty, so its value comes from whatever
        // getLoginPageType returns for an empty type.
        precheckTags.put("loginPageType", LoginPageTypes.convertLoginPageType(AccountManager2.getInstance().getLoginPageType(loginType)));
        return precheckTags;
    }

    /**
     * 上报登录失败
     */
    public static void reportFailure() {
        String lastLog = ImLogBuffer.lastLog(2);
        // With no logged entry, no failure is reported and reset is not called, so the login type
        // set earlier is kept.
        if (!TextUtils.isEmpty(lastLog)) {
            String status = "failed";
            String ossDetailKey = getProcessName() + "_" + status;
            Map<String, Object> precheckTags = buildParams(false, loginType);
            // The metric is sent before path is added, so only the error report below carries the
            // joined logs; the same map is passed twice and changed afterwards.
            Analytics.reportMetric("biz_passport_login_process", precheckTags, 0.0, precheckTags);
            precheckTags.put("path", ImLogBuffer.joinLogs(2));
            Sniffer.reportError(getBizName(), getProcessName(), ossDetailKey, "失败", precheckTags);
            reset();
        }
    }

    /**
     * 上报登录成功
     */
    public static void reportSuccess() {
        String status = "success";
        String ossDetailKey = getProcessName() + "_" + status;
        // The success is reported with null extra data, and the same tags then go to Analytics
        // with value 1.0, compared with 0.0 for a failure.
        SkyeyeMonitor.reportSuccess(getBizName(), getProcessName(), ossDetailKey, null);

        Map<String, Object> precheckTags = buildParams(true, loginType);
        Analytics.reportMetric("biz_passport_login_process", precheckTags, 1.0, precheckTags);
        reset();
    }

    public static String getBizName() {
        return "biz_passport";
    }

    public static String getLoginType() {
        return loginType;
    }

    public static String getProcessName() {
        return "login_process";
    }

    public static void setLoginType(String loginType) {
        LoginProcessTracker.loginType = loginType;
    }
}
