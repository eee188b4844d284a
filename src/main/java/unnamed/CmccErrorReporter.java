package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the China Telecom one-tap log-in's outcomes to Skyeye, as NewChinaUnicomLoginReporter
 * does for China Unicom. The event prefix "chinatelecom_login" is this build's choice: the tree
 * states it nowhere.
 */
public class CmccErrorReporter {

    private static Map<String, Object> buildErrorParams(ApiException exception) {
        Map<String, Object> params = new HashMap<>();
        if (exception != null) {
            params.put("code", exception.code);
            params.put("message", exception.getMessage());
            params.put("type", exception.type);
        }
        return params;
    }

    public static String getBusinessName() {
        return "biz_passport";
    }

    public static String getEventPrefix() {
        return "chinatelecom_login";
    }

    public static void reportSuccess(Map<String, Object> params) {
        SkyeyeMonitor.reportSuccess(getBusinessName(), getEventPrefix(), getEventPrefix() + "_success", params);
    }

    /**
     * Reports that the one-tap token could not be had from the carrier, with its code and message.
     */
    public static void reportTokenFailed(int errorCode, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", errorCode);
        params.put("message", message);
        SnifferReporter.reportError(getBusinessName(), getEventPrefix(),
                getEventPrefix() + "_get_token_failed", "获取 token 失败", params);
    }

    public static void reportOther(ApiException exception) {
        SnifferReporter.reportError(getBusinessName(), getEventPrefix(),
                getEventPrefix() + "_other", "其他", buildErrorParams(exception));
    }

    public static void reportRiskRejection(ApiException exception) {
        SnifferReporter.reportError(getBusinessName(), getEventPrefix(),
                getEventPrefix() + "_risk_rejection", "风控拒绝", buildErrorParams(exception));
    }

    public static void reportPassportException(Map<String, Object> params) {
        SnifferReporter.reportError(getBusinessName(), getEventPrefix(),
                getEventPrefix() + "_passport_exception", "401-405错误码", params);
    }
}
