package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the passport log-in pages' statistics events (page shows, clicks, dialog actions, log-in
 * results, risk and verify outcomes) and hands each one to {@link StatisticsReporter2}, the
 * reporting class the passport pages use. The page id of an event is the one the page set through
 * {@link #initPageParams}, else {@link #pageKey}.
 * <p>
 * The event names ("passport_...") and the {@link #pageKey} value are this build's choice: the tree
 * states them nowhere.
 */
public class AccountManager2 {

    /** Page id of the recommend log-in page; this build's choice (stated nowhere in the tree). */
    public static final String pageKey = "passport_recommend_login";

    /** Marks a value that is not known, as the callers do. */
    private static final String UNKNOWN = "-999";

    private static volatile AccountManager2 instance;

    /** Page id (cid) and log-in type of the page that called initPageParams last. */
    private String catePage;
    private String loginType;

    private String errorMessage;

    private AccountManager2() {
    }

    public static AccountManager2 getInstance() {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the page id and log-in type that the following reports of a page carry.
     */
    public void initPageParams(String catePage, String loginType) {
        this.catePage = catePage;
        this.loginType = loginType;
    }

    // ---- state read by the callers ----

    /**
     * Operator of the prefetched number, in the account's numbering (0, 2, or other). Nothing in the
     * tree records it, so it is unknown (-999), which callers map to their default.
     */
    public int getOperatorType() {
        return -999;
    }

    /**
     * The account's preferred log-in status sent with the not-bind-phone request. Nothing in the
     * tree records it, so it is the callers' unknown marker "-999".
     */
    public String getPreferStatus() {
        return UNKNOWN;
    }

    /**
     * Id of a log-in record (one recommend row), by its log-in type.
     */
    public String getRecordId(int loginType) {
        return String.valueOf(loginType);
    }

    /**
     * The values a view report of the recommend page carries for the given log-in type.
     */
    public Map<String, Object> getReportInfo(String loginTypeDesc) {
        Map<String, Object> map = new HashMap<>();
        map.put("login_type", TextUtils.isEmpty(loginTypeDesc) ? UNKNOWN : loginTypeDesc);
        return map;
    }

    /**
     * Display name of an operator channel ("china_mobile", "china_unicom", "china_tele").
     */
    public String getChannelLabel(String channel) {
        if (TextUtils.equals("china_mobile", channel)) {
            return "中国移动";
        } else if (TextUtils.equals("china_unicom", channel)) {
            return "中国联通";
        } else if (TextUtils.equals("china_tele", channel)) {
            return "中国电信";
        }
        return UNKNOWN;
    }

    /**
     * Log-in page type of a log-in type: the type given, else the one of the current page.
     */
    public String getLoginPageType(String loginType) {
        return !TextUtils.isEmpty(loginType) ? loginType : this.loginType;
    }

    /**
     * Display name of a log-in type key (RecommendUserManager's api type names), "-999" when the
     * key is unknown. The names are this build's choice, after the labels the pages use.
     */
    public String getLoginTypeName(String typeKey) {
        if (TextUtils.equals("account", typeKey)) {
            return "账号密码登录";
        } else if (TextUtils.equals("dynamic", typeKey)) {
            return "短信验证码登录";
        } else if (TextUtils.equals("china_mobile", typeKey)) {
            return "中国移动一键登录";
        } else if (TextUtils.equals("china_tele", typeKey)) {
            return "中国电信一键登录";
        } else if (TextUtils.equals("china_unicom", typeKey)) {
            return "中国联通一键登录";
        } else if (TextUtils.equals("weixin", typeKey)) {
            return "微信登录";
        } else if (TextUtils.equals("tencent", typeKey)) {
            return "QQ登录";
        }
        return UNKNOWN;
    }

    /**
     * Shows a short message.
     */
    public void showMessage(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the outcome of a log-in way: its name followed by 成功 or 失败.
     */
    public void showMessage(Activity activity, boolean success, String name) {
        showMessage(activity, name + (success ? "成功" : "失败"));
    }

    // ---- account and token state ----

    /**
     * Token refresh state: 1 token older than 30 days (refresh queued), 2 token fresh, 3 refresh
     * done, 4 refresh failed.
     */
    public void updateState(Context context, int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        view(context, "passport_token_refresh_state", map);
    }

    public void refreshAccount(Context context) {
        view(context, "passport_account_refresh", new HashMap<>());
    }

    public void invalidateSession(Activity activity) {
        view(activity, "passport_session_invalid", new HashMap<>());
    }

    public void onBindPhoneSuccess(Activity activity) {
        view(activity, "passport_bind_phone_success", new HashMap<>());
    }

    public void onNotBindPhone(Activity activity) {
        view(activity, "passport_not_bind_phone", new HashMap<>());
    }

    public void recordLogin(Activity activity, boolean click, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        if (click) {
            click(activity, "passport_oauth_login", map);
        } else {
            view(activity, "passport_oauth_login", map);
        }
    }

    public void logEvent(Context context, String result, String model) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", result);
        map.put("model", model);
        view(context, "passport_mop_result", map);
    }

    // ---- page and view reports ----

    public void reportPageShow(Activity activity, String page, int cacheTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("cache_time", cacheTime);
        StatisticsReporter2.recordModelViewWithMap(activity, "passport_page_show", page, map);
    }

    public void reportPageView(String loginTypeLabel, String cid) {
        Map<String, Object> map = new HashMap<>();
        map.put("login_type", loginTypeLabel);
        StatisticsReporter2.recordModelViewWithMap(this, "passport_page_view", cid, map);
    }

    public void reportDialogShow(Context context, String loginTypeLabel) {
        view(context, "passport_dialog_show", typeMap(loginTypeLabel));
    }

    /**
     * Opening of a bind-phone page: the log-in type, the record id and the passport code that sent
     * the user there.
     */
    public void reportPageOpen(Activity activity, String loginType, String recordId, int code) {
        Map<String, Object> map = typeMap(loginType);
        map.put("record_id", recordId);
        map.put("code", code);
        view(activity, "passport_bind_phone_page_open", map);
    }

    /**
     * Showing of the bind-phone retain dialog on the given page.
     */
    public void reportDialogShow(Context context, String loginTypeLabel, BindPage bindPage) {
        Map<String, Object> map = typeMap(loginTypeLabel);
        map.put("page", bindPage == null ? UNKNOWN : bindPage.getPageName());
        view(context, "passport_bind_phone_dialog_show", map);
    }

    public void reportRemoveDialogShow(Activity activity, String recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("record_id", recordId);
        view(activity, "passport_remove_record_dialog_show", map);
    }

    // ---- clicks ----

    public void reportClick(Context context, String loginTypeLabel) {
        click(context, "passport_send_code_click", typeMap(loginTypeLabel));
    }

    public void reportAgreeDialogClick(Activity activity, boolean agree, String loginType) {
        Map<String, Object> map = typeMap(loginType);
        map.put("agree", agree);
        click(activity, "passport_agree_dialog_click", map);
    }

    public void reportCheckBoxClick(Activity activity, String state, String loginType) {
        Map<String, Object> map = typeMap(loginType);
        map.put("state", state);
        click(activity, "passport_checkbox_click", map);
    }

    public void reportCheckboxClick(Activity activity, String state, String channel) {
        Map<String, Object> map = typeMap(channel);
        map.put("state", state);
        click(activity, "passport_operator_checkbox_click", map);
    }

    public void reportLoginClick(Activity activity, boolean checked, String loginType) {
        Map<String, Object> map = typeMap(loginType);
        map.put("checked", checked);
        click(activity, "passport_login_click", map);
    }

    public void reportLoginAction(Activity activity, String loginType, String action) {
        click(activity, "passport_login_action", actionMap(loginType, action));
    }

    public void reportOtherLoginClick(Activity activity, boolean multiple) {
        Map<String, Object> map = new HashMap<>();
        map.put("multiple", multiple);
        click(activity, "passport_other_login_click", map);
    }

    public void reportOtherPhoneClick(Context context, String loginTypeLabel) {
        click(context, "passport_other_phone_click", typeMap(loginTypeLabel));
    }

    /**
     * The get-code button of the bind-phone number page.
     */
    public void reportEntry(Context context, String loginTypeLabel) {
        click(context, "passport_bind_get_code_click", typeMap(loginTypeLabel));
    }

    /**
     * The first number typed on the bind-phone number page.
     */
    public void reportInput(Activity activity, Map<String, Object> map) {
        click(activity, "passport_bind_mobile_input", map);
    }

    /**
     * A tap on the country code of a page (by its cid).
     */
    public void reportCountryCodeClick(Object page, String cid) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cid);
        click(page, "passport_country_code_click", map);
    }

    public void reportOperatorBindClick(Context context, String loginTypeLabel, int index) {
        Map<String, Object> map = typeMap(loginTypeLabel);
        map.put("index", index);
        click(context, "passport_operator_bind_click", map);
    }

    public void reportDialogClick(Context context, String loginTypeLabel, String button) {
        Map<String, Object> map = typeMap(loginTypeLabel);
        map.put("button", button);
        click(context, "passport_dialog_click", map);
    }

    /**
     * A button of the bind-phone retain dialog on the given page.
     */
    public void reportDialogClick(Context context, String loginTypeLabel, String button, BindPage bindPage) {
        Map<String, Object> map = typeMap(loginTypeLabel);
        map.put("button", button);
        map.put("page", bindPage == null ? UNKNOWN : bindPage.getPageName());
        click(context, "passport_bind_phone_dialog_click", map);
    }

    public void reportDialogButtonClick(Context context, String loginTypeLabel, String button) {
        Map<String, Object> map = typeMap(loginTypeLabel);
        map.put("button", button);
        click(context, "passport_dialog_button_click", map);
    }

    public void reportRemoveDialogClick(Activity activity, String button, String recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("button", button);
        map.put("record_id", recordId);
        click(activity, "passport_remove_record_dialog_click", map);
    }

    /**
     * Closing of the operator log-in dialog; the type says how it was closed.
     */
    public void reportDialogClose(Activity activity, int closeType) {
        Map<String, Object> map = typeMap(loginType);
        map.put("close_type", closeType);
        click(activity, "passport_operator_dialog_close", map);
    }

    // ---- log-in results ----

    public void reportLogin(Activity activity, int code, String name) {
        Map<String, Object> map = typeMap(name);
        map.put("code", code);
        view(activity, "passport_oauth_login_result", map);
    }

    public void reportLoginStart(Activity activity, String loginType, String action) {
        view(activity, "passport_login_start", actionMap(loginType, action));
    }

    public void reportStart(Activity activity, String loginType, String action) {
        reportLoginStart(activity, loginType, action);
    }

    public void reportCode(Activity activity, String loginType, String action, int code) {
        reportLoginResult(activity, code, loginType, action);
    }

    /**
     * The state of the face verification of a log-in: 2 running, 1 answered, else its error code.
     */
    public void setStatus(Activity activity, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        view(activity, "passport_face_verify_status", map);
    }

    /**
     * The reason the log-in at hand was taken another way, or null when it has ended.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void reportLoginResult(Activity activity, int code, String loginType, String action) {
        view(activity, "passport_login_result", resultMap(loginType, action, code));
    }

    public void reportLoginResult(Activity activity, String loginType, String action, int code) {
        reportLoginResult(activity, code, loginType, action);
    }

    public void reportResult(Activity activity, int code, String loginType, String action) {
        view(activity, "passport_operator_login_result", resultMap(loginType, action, code));
    }

    public void reportNonRecommendResult(Activity activity, String loginType, String action) {
        view(activity, "passport_normal_login_result", actionMap(loginType, action));
    }

    public void reportToastResult(Activity activity, String loginType, String action, int code) {
        view(activity, "passport_toast_login_result", resultMap(loginType, action, code));
    }

    public void reportLoadingResult(Activity activity, String loginType, String action, int code) {
        view(activity, "passport_loading_login_result", resultMap(loginType, action, code));
    }

    public void reportLoginCode(Activity activity, int code, String loginType, String action) {
        view(activity, "passport_login_code", resultMap(loginType, action, code));
    }

    public void reportResultCode(Activity activity, int code, String loginType, String action) {
        view(activity, "passport_sms_result_code", resultMap(loginType, action, code));
    }

    public void reportErrorCode(Activity activity, int code, String account, String scene) {
        view(activity, "passport_error_code", resultMap(account, scene, code));
    }

    public void reportLoginError(Activity activity, String loginType, String action, int code) {
        view(activity, "passport_login_error", resultMap(loginType, action, code));
    }

    public void reportLoginError(Activity activity, int code, String loginType, String action) {
        reportLoginError(activity, loginType, action, code);
    }

    public void reportLoginFailed(Activity activity, String loginType, String action, int code) {
        view(activity, "passport_operator_login_failed", resultMap(loginType, action, code));
    }

    public void reportLoginFailure(Activity activity, String loginType, String action, int code) {
        view(activity, "passport_sms_login_failure", resultMap(loginType, action, code));
    }

    public void reportFailure(Activity activity, String loginType, String action, int code) {
        view(activity, "passport_sms_verify_failure", resultMap(loginType, action, code));
    }

    public void reportBindConflict(Activity activity, String account, String scene, int code) {
        view(activity, "passport_bind_conflict", resultMap(account, scene, code));
    }

    // ---- risk and verify ----

    public void reportFastLoginRisk(Activity activity, String loginMode, int code, String bizCode) {
        view(activity, "passport_fast_login_risk", riskMap(loginMode, bizCode, code));
    }

    public void reportLoginTypeRisk(Activity activity, int code, String business, String bizCode) {
        view(activity, "passport_login_type_risk", riskMap(business, bizCode, code));
    }

    public void reportBusinessRisk(Activity activity, String business, String bizCode, int code) {
        view(activity, "passport_business_risk", riskMap(business, bizCode, code));
    }

    public void reportAuthorizeRisk(Activity activity, String business, String bizCode, int code) {
        view(activity, "passport_authorize_risk", riskMap(business, bizCode, code));
    }

    public void reportVerifyTriggered(Activity activity, int code, String bizScene, String flowType) {
        view(activity, "passport_verify_triggered", verifyMap(bizScene, flowType, code));
    }

    public void reportVerifyState(Activity activity, String bizScene, String flowType, int code) {
        view(activity, "passport_verify_state", verifyMap(bizScene, flowType, code));
    }

    /**
     * Reports that a verification starts for the log-in error with the given code.
     */
    public void reportVerifyStart(Activity activity, String bizScene, String flowType, int code) {
        view(activity, "passport_verify_start", verifyMap(bizScene, flowType, code));
    }

    public void reportAccountVerify(Activity activity, String bizScene, String flowType, int code) {
        view(activity, "passport_account_verify", verifyMap(bizScene, flowType, code));
    }

    // ---- secondary check ----

    public void trackErrorCode(Activity activity, int code, String loginType, String action) {
        view(activity, "passport_secondary_check_code", resultMap(loginType, action, code));
    }

    public void trackLoginStep(Activity activity, String loginType, String action, int step) {
        Map<String, Object> map = actionMap(loginType, action);
        map.put("step", step);
        view(activity, "passport_secondary_check_step", map);
    }

    public void trackErrorPage(Activity activity, String loginType, String action, int code) {
        view(activity, "passport_secondary_check_error", resultMap(loginType, action, code));
    }

    // ---- helpers ----

    private String cid() {
        return TextUtils.isEmpty(catePage) ? pageKey : catePage;
    }

    private void click(Object page, String event, Map<String, Object> map) {
        StatisticsReporter2.recordModelClickWithMap(page != null ? page : this, event, cid(), map);
    }

    private void view(Object page, String event, Map<String, Object> map) {
        StatisticsReporter2.recordModelViewWithMap(page != null ? page : this, event, cid(), map);
    }

    private static Map<String, Object> typeMap(String loginType) {
        Map<String, Object> map = new HashMap<>();
        map.put("login_type", TextUtils.isEmpty(loginType) ? UNKNOWN : loginType);
        return map;
    }

    private static Map<String, Object> actionMap(String loginType, String action) {
        Map<String, Object> map = typeMap(loginType);
        map.put("action", action);
        return map;
    }

    private static Map<String, Object> resultMap(String loginType, String action, int code) {
        Map<String, Object> map = actionMap(loginType, action);
        map.put("code", code);
        return map;
    }

    private static Map<String, Object> riskMap(String type, String bizCode, int code) {
        Map<String, Object> map = typeMap(type);
        map.put("biz_code", bizCode);
        map.put("code", code);
        return map;
    }

    private static Map<String, Object> verifyMap(String bizScene, String flowType, int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("biz_scene", bizScene);
        map.put("flow_type", flowType);
        map.put("code", code);
        return map;
    }
}
