/*
 * Reports the outcomes of one login flow to monitoring. Success goes through the Skyeye monitor
 * and failures go through SnifferReporter, all under the same business name and category. Each
 * failure method tags its event with its own key and a short description. The ApiException-based
 * failures share one map builder that holds the exception's code, message and type.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class ChinaMobileLoginTracker {
    private static final String CATEGORY = "chinamobile_login";

    /**
     * 数据上报
     */
    public static String getBizName() {
        return "biz_passport";
    }

    /**
     * 数据上报
     */
    public static String getCategory() {
        return CATEGORY;
    }

    /**
     * 上报登录成功
     */
    public static void reportSuccess(Map<String, Object> map) {
        SkyeyeMonitor.reportSuccess(getBizName(), getCategory(), "chinamobile_login_success", map);
    }

    /**
     * Token failures carry only the raw code and message, with no exception type.
     */
    public static void reportTokenFailed(int errorCode, String message) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("code", errorCode);
        errorMap.put("message", message);
        SnifferReporter.reportError(getBizName(), getCategory(), "chinamobile_login_get_token_failed"
                , "获取 token 失败", errorMap);
    }
    /**
     * 上报其他异常数据，属于 ApiException 信息
     */
    public static void reportOther(ApiException e) {
        Map<String, Object> errorMap = buildErrorMap(e);
        SnifferReporter.reportError(getBizName(), getCategory(), "chinamobile_login_other", "其他", errorMap);
    }

    /**
     * A null exception yields an empty map rather than failing, so the report is still sent.
     */
    private static Map<String, Object> buildErrorMap(ApiException e) {
        Map<String, Object> errorMap = new HashMap<>();
        if (e != null) {
            errorMap.put("code", e.code);
            errorMap.put("message", e.getMessage());
            errorMap.put("type", e.type);
        }
        return errorMap;
    }

    /**
     * 风控拒绝
     */
    public static void reportRiskRejection(ApiException e) {
        Map<String, Object> errorMap = buildErrorMap(e);
        SnifferReporter.reportError(getBizName(), getCategory(), "chinamobile_login_risk_rejection", "风控拒绝", errorMap);
    }

    /**
     * 上报 401-405 错误码
     */
    public static void reportPassportException(Map<String, Object> errorMap) {
        // The caller builds the map itself, and it is passed on unchanged.
        SnifferReporter.reportError(getBizName(), getCategory(), "chinamobile_login_passport_exception", "401-405错误码", errorMap);
    }
}
