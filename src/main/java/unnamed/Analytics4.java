package unnamed;

import com.google.gson.Gson;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The passport pages' metrics, sent as Babel RT logs, and their clicks and page views, handed to
 * StatisticsReporter2. The click and page-view event names and the carrier pre-log-in metric names
 * are this build's choice.
 */
public class Analytics4 {

    private Analytics4() {
    }

    /**
     * Sends a metric of the given type and value: the fields as the log's message, the tags as its
     * optional values.
     */
    public static void reportMetric(String type, Map<String, Object> metric, double value, Map<String, Object> tags) {
        String message = null;
        try {
            message = new Gson().toJson(metric);
        } catch (Exception e) {
            // Sent with a null message, as BabelReporter does.
        }
        Babel.logRT(new Log.Builder(message).tag(type).value(value).optional(tags).generalChannelStatus(true).build());
    }

    /**
     * A click on an element (by its label) of a page (by its name).
     */
    public static void logClick(String pageName, String elementName) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageName);
        map.put("element", elementName);
        StatisticsReporter2.recordModelClickWithMap(pageName, "passport_element_click", pageName, map);
    }

    /**
     * A page (by its name) was shown.
     */
    public static void logPageView(String pageName) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageName);
        StatisticsReporter2.recordPageView(pageName, pageName, map);
    }

    /**
     * The carrier privacy dialog of a bind or log-in page: shown (0) or agreed (1).
     */
    public static void reportClickEvent(String loginType, int action, boolean bind) {
        Map<String, Object> map = new HashMap<>();
        map.put("login_type", loginType);
        map.put("action", action);
        map.put("bind", bind);
        StatisticsReporter2.recordModelClickWithMap("passport_privacy_dialog", "passport_privacy_dialog_click", "passport_privacy_dialog", map);
    }

    /**
     * The line under the carrier privacy dialog that names the carrier's agreement ("0" telecom,
     * "2" unicom, else mobile).
     */
    public static CharSequence buildPrivacyTip(String carrier, android.support.v4.app.Fragment fragment) {
        int resId = com.meituan.passport.R.string.passport_login_privacy_agreement_agreed_chinamobile;
        if (android.text.TextUtils.equals(carrier, "0")) {
            resId = com.meituan.passport.R.string.passport_login_privacy_agreement_agreed_telecom;
        } else if (android.text.TextUtils.equals(carrier, "2")) {
            resId = com.meituan.passport.R.string.passport_login_privacy_agreement_agreed_china_unicom;
        }
        return fragment.isAdded() ? fragment.getString(resId) : "";
    }

    /**
     * A risk verification of a log-in error: hit (命中), passed (成功) or failed (失败), with the
     * error code that called for it.
     */
    public static void logRiskVerify(String result, int code) {
        Map<String, Object> metric = new HashMap<>();
        metric.put("result", result);
        metric.put("code", code);
        reportMetric("passport_risk_verify", metric, 1, null);
    }

    /**
     * The state of the verification running now: 0 started, 1 passed, 2 cancelled, -1 failed.
     */
    public static void updateVerifyStatus(int status) {
        Map<String, Object> metric = new HashMap<>();
        metric.put("status", status);
        reportMetric("passport_verify_status", metric, status, null);
    }
    /**
     * A step of the carrier one-key log-in's token request: started (发起) or succeeded (成功).
     */
    public static void record(String step) {
        Map<String, Object> metric = new HashMap<>();
        metric.put("step", step);
        reportMetric("passport_operator_login_step", metric, 1, null);
    }

    /**
     * The end of a carrier pre-log-in: its result, the carrier, the scene and whether a user was
     * logged in.
     */
    public static void reportPreloginResult(boolean success, String operatorType, String scene, boolean isLogin) {
        Map<String, Object> metric = new HashMap<>();
        metric.put("result", success ? 1 : 0);
        metric.put("operator_type", operatorType);
        metric.put("scene", scene);
        metric.put("loginStatus", isLogin ? 1 : 0);
        reportMetric("passport_prelogin_result", metric, success ? 1 : 0, null);
    }

    /**
     * How long a carrier pre-log-in took, in milliseconds.
     */
    public static void reportPreloginDuration(String operatorType, long cost, boolean success) {
        Map<String, Object> metric = new HashMap<>();
        metric.put("operator_type", operatorType);
        metric.put("result", success ? 1 : 0);
        reportMetric("passport_prelogin_duration", metric, cost, null);
    }

    /**
     * A carrier pre-log-in ended with a number.
     */
    public static void reportPreloginEnd(String operatorType) {
        Map<String, Object> metric = new HashMap<>();
        metric.put("operator_type", operatorType);
        reportMetric("passport_prelogin_end", metric, 1, null);
    }

    /**
     * A carrier pre-log-in failed with the carrier's code and message.
     */
    public static void reportError(int code, String message, String operatorType) {
        Map<String, Object> metric = new HashMap<>();
        metric.put("code", code);
        metric.put("message", message);
        metric.put("operator_type", operatorType);
        reportMetric("passport_prelogin_error", metric, code, null);
    }

    /**
     * An event of the carrier log-in dialog: a click, or else a view, with the given fields.
     */
    private static void operatorDialogEvent(String event, boolean click, Map<String, Object> map) {
        if (click) {
            StatisticsReporter2.recordModelClickWithMap("passport_operator_dialog", event, "passport_operator_dialog", map);
        } else {
            StatisticsReporter2.recordModelViewWithMap("passport_operator_dialog", event, "passport_operator_dialog", map);
        }
    }

    private static Map<String, Object> channelMap(String channel) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        return map;
    }

    /**
     * The carrier log-in dialog was shown for the page (cid) and the way it was opened ("H5", …).
     */
    public static void reportDialogShown(String catePage, String loginType) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", catePage);
        map.put("type", loginType);
        operatorDialogEvent("passport_operator_dialog_show", false, map);
    }

    /**
     * The dialog shows the carrier (its channel, e.g. "china_mobile").
     */
    public static void reportOperatorType(String channel) {
        operatorDialogEvent("passport_operator_dialog_operator", false, channelMap(channel));
    }

    /**
     * An element of the dialog (by its label) was shown, with the carrier's channel and its label.
     */
    public static void reportElementView(String channel, String channelLabel, String element) {
        Map<String, Object> map = channelMap(channel);
        map.put("channel_label", channelLabel);
        map.put("element", element);
        operatorDialogEvent("passport_operator_dialog_element", false, map);
    }

    /**
     * The one-key log-in button was shown ("曝光") or tapped ("点击").
     */
    public static void reportLoginButtonEvent(String channel, String action) {
        Map<String, Object> map = channelMap(channel);
        map.put("action", action);
        operatorDialogEvent("passport_operator_dialog_login_button", "点击".equals(action), map);
    }

    /**
     * The "other log-in" link of the dialog was tapped.
     */
    public static void reportOtherLoginClick(String channel, String button) {
        Map<String, Object> map = channelMap(channel);
        map.put("button", button);
        operatorDialogEvent("passport_operator_dialog_other_login", true, map);
    }

    /**
     * A button of the dialog (by its label) was tapped, with the carrier's channel.
     */
    public static void reportButtonClick(String button, String channel) {
        Map<String, Object> map = channelMap(channel);
        map.put("button", button);
        operatorDialogEvent("passport_operator_dialog_button", true, map);
    }

    /**
     * The agreement of the dialog: a link tapped, or its box ticked or unticked.
     */
    public static void reportAgreementEvent(String channel, String page, String action, boolean bind) {
        Map<String, Object> map = channelMap(channel);
        map.put("page", page);
        map.put("action", action);
        map.put("bind", bind);
        operatorDialogEvent("passport_operator_dialog_agreement", true, map);
    }
}
