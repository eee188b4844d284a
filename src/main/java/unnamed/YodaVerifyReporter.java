package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.skyeye.library.core.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class YodaVerifyReporter {


    /**
     * For third-party sources, the raw source goes into "thirdType" and "from" becomes a bound or
     * unbound marker chosen by codeBind. For every other source, codeBind is ignored and the
     * source is passed through as "from".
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
     * TextUtils.equals accepts null, so a null source is never treated as third-party.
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
        Map<String, Object> params = buildParams(from, codeBind);
        params.put("code", errorCode);
        params.put("message", errorMessage);
        // The error code and message are added on top of the same source params used for success
        // reports.
        LoginErrorTracker.reportError(getBizName(), getEventName(), scene, "一次验证调用 Yoda 验证失败", params);
    }


    public static void reportVerifySuccess(String from, boolean codeBind) {
        HashMap<String, Object> params = buildParams(from, codeBind);
        EventReporter.reportSuccess(getBizName(), getEventName(), "first_yoda_verify_success", params);
    }


    public static String getBizName() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "first_yoda_verify";
    }

    /**
     * True only when codeBind is set and the source is not "dynamic". A null source with codeBind
     * gives true.
     */
    public static boolean shouldReportDynamic(String from, boolean codeBind) {
        return !TextUtils.equals(from, "dynamic") && codeBind;
    }

}
