/*
 * Reports outcomes of the newchinaunicom login flow, sending success to SkyeyeMonitor and failures
 * to SnifferReporter. Every report uses business biz_passport and event prefix
 * newchinaunicom_login, and its event name is that prefix plus a suffix; for example,
 * reportRiskRejection sends newchinaunicom_login_risk_rejection. Failures that come from an
 * ApiException carry its code, message and type, while the other methods send the values or map
 * that the caller passes in.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class NewChinaUnicomLoginReporter {

    /**
     * A null exception yields an empty map, so the report is still sent, just without details.
     */
    private static Map<String, Object> buildErrorParams(ApiException exception) {
        Map<String, Object> params = new HashMap<>();
        if (exception != null) {
            params.put("code", exception.code);
            params.put("message", exception.getMessage());
            params.put("type", exception.type);
        }
        return params;
    }

    /**
     * Builds its params from the caller's code and message rather than from an exception.
     */
    public static void reportGetTokenFailed(int errorCode, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", errorCode);
        params.put("message", message);
        SnifferReporter.reportError(getBusinessName(), getEventPrefix(),
                getEventPrefix() + "_get_token_failed", "获取 token 失败", params);
    }

    public static String getBusinessName() {
        return "biz_passport";
    }

    public static String getEventPrefix() {
        return "newchinaunicom_login";
    }

    public static void reportSuccess(Map<String, Object> params) {
        SkyeyeMonitor.reportSuccess(getBusinessName(), getEventPrefix(), getEventPrefix() + "_success", params);
    }

    public static void reportOther(ApiException exception) {
        SnifferReporter.reportError(getBusinessName(), getEventPrefix(),
                getEventPrefix() + "_other", "其他", buildErrorParams(exception));
    }

    public static void reportRiskRejection(ApiException exception) {
        SnifferReporter.reportError(getBusinessName(), getEventPrefix(),
                getEventPrefix() + "_risk_rejection", "风控拒绝", buildErrorParams(exception));
    }

    /**
     * The label names codes 401-405, but this method does not check any code; the caller decides
     * when to report and supplies the params as they are.
     */
    public static void reportPassportException(Map<String, Object> params) {
        SnifferReporter.reportError(getBusinessName(), getEventPrefix(),
                getEventPrefix() + "_passport_exception", "401-405错误码", params);
    }
}
