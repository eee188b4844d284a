package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.skyeye.library.core.d;

import java.util.HashMap;
import java.util.Map;

public class YodaVerifyReporter {

    /**
     * 重新构建业务参数
     *
     * @param source      来源
     * @param isLoginEdit true：已绑定；false：未绑定
     * @return 业务参数
     */
    private static HashMap<String, Object> buildReportParams(String source, boolean isLoginEdit) {
        HashMap<String, Object> params = new HashMap<>();

        // The four third-party sources become a bound or unbound oauth "from", with the raw source
        // kept in thirdType. Any other source, null included, is reported as "from" unchanged.
        if (TextUtils.equals(source, "weixin") || TextUtils.equals(source, "tencent") ||
                TextUtils.equals(source, "wx_bridge") || TextUtils.equals(source, "qq_bridge")) {
            if (isLoginEdit) {
                params.put("from", "oauth_login_binded");
            } else {
                params.put("from", "oauth_login_unbinded");
            }
            params.put("thirdType", source);
        } else {
            params.put("from", source);
        }
        return params;
    }

    /**
     * 报警
     *
     * @param retCode     yoda 错误码
     * @param retMsg      yoda 错误信息
     * @param source      来源
     * @param isLoginEdit 是否已绑定
     */
    public static void reportFailure(final int retCode, final String retMsg, final String source, final boolean isLoginEdit, String mobile) {
        Map<String, Object> params = buildReportParams(source, isLoginEdit);
        // Each call builds a fresh map, so adding keys here cannot affect other reports.
        params.put("code", retCode);
        params.put("message", retMsg);

        // Only the failure report carries the mobile number. Success goes through d.g without it.
        SnifferReporter.report(getBusinessName(), getEventName(),
                mobile, "二次验证调用 Yoda 验证失败", params);
    }

    /**
     * 上报
     *
     * @param source      来源
     * @param isLoginEdit 是否已绑定
     */
    public static void reportSuccess(final String source, final boolean isLoginEdit) {
        Map<String, Object> params = buildReportParams(source, isLoginEdit);

        d.g(getBusinessName(), getEventName(), "second_yoda_verify_success", params);
    }

    public static String getBusinessName() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "second_yoda_verify";
    }
}
