/*
 * Reports the outcome of the first and second Yoda verification steps under the biz_passport
 * business name. Each step has its own parameter builder with the same mapping. The four
 * third-party source names become thirdType plus a from value of oauth_login_binded or
 * oauth_login_unbinded, and any other source goes in as from unchanged. Failures go to
 * SnifferReporter with code and message added, and successes go to SkyeyeMonitor.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class YodaVerifyReporter {


    /**
     * Example: ("weixin", true) gives {thirdType=weixin, from=oauth_login_binded}, and ("dynamic",
     * false) gives {from=dynamic}. A null from is not a third-party name and is stored as a null
     * value.
     */
    private static HashMap<String, Object> buildParams(String from, boolean codeBind) {
        HashMap<String, Object> verifyParams = new HashMap<>();
        if (isThirdPartyType(from)) {
            verifyParams.put("thirdType", from);
            verifyParams.put("from",
                    codeBind ? "oauth_login_binded" : "oauth_login_unbinded");
        } else {
            verifyParams.put("from", from);
        }
        return verifyParams;
    }

    /**
     * TextUtils.equals is null-safe, so a null from simply returns false.
     */
    private static boolean isThirdPartyType(String from) {
        return TextUtils.equals(from, "tencent") ||
                TextUtils.equals(from, "weixin") ||
                TextUtils.equals(from, "wx_bridge") ||
                TextUtils.equals(from, "qq_bridge");

    }


    /**
     * @param from         从哪一步触发调用 Yoda 验证
     * @param codeBind     对已绑定场景有区分
     * @param scene        yoda 验证场景
     * @param errorCode    yoda 验证结果
     * @param errorMessage yoda 验证失败错误信息
     */
    public static void reportVerifyFailure(final int errorCode, final String errorMessage,
                                           final String from, boolean codeBind, String scene) {
        // The scene goes in SnifferReporter's third argument, where reportFailure puts the mobile
        // number instead.
        Map<String, Object> params = buildParams(from, codeBind);
        params.put("code", errorCode);
        params.put("message", errorMessage);
        SnifferReporter.reportError(getBizName(), getEventName(), scene, "一次验证调用 Yoda 验证失败", params);
    }


    public static void reportVerifySuccess(String from, boolean codeBind) {
        HashMap<String, Object> params = buildParams(from, codeBind);
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "first_yoda_verify_success", params);
    }


    public static String getBizName() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "first_yoda_verify";
    }

    /**
     * True only when codeBind is set and from is not "dynamic": ("weixin", true) gives true, while
     * ("dynamic", true) and ("weixin", false) give false.
     */
    public static boolean shouldReportDynamic(String from, boolean codeBind) {
        return !TextUtils.equals(from, "dynamic") && codeBind;
    }

    /**
     * 重新构建业务参数
     *
     * @param source      来源
     * @param isLoginEdit true：已绑定；false：未绑定
     * @return 业务参数
     */
    private static HashMap<String, Object> buildReportParams(String source, boolean isLoginEdit) {
        HashMap<String, Object> params = new HashMap<>();

        // Same four names as isThirdPartyType, checked inline here; both builders must be changed
        // together to keep first- and second-step reports consistent.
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
        // code and message are added after the from and thirdType entries, so they never overwrite
        // them.
        Map<String, Object> params = buildReportParams(source, isLoginEdit);
        params.put("code", retCode);
        params.put("message", retMsg);

        // Only the failure report carries the mobile number. Success goes through EventReporter without it.
        SnifferReporter.reportError(getBusinessName(), getSecondVerifyEventName(),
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

        SkyeyeMonitor.reportSuccess(getBusinessName(), getSecondVerifyEventName(), "second_yoda_verify_success", params);
    }

    public static String getBusinessName() {
        return "biz_passport";
    }

    public static String getSecondVerifyEventName() {
        return "second_yoda_verify";
    }
}
