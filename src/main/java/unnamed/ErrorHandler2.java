package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the outcome of each passport log-in (success, failure and the error code of each way of
 * logging in) as statistics events through {@link StatisticsReporter2}, on the page id that
 * {@link AccountManager2} uses.
 * <p>
 * The event names ("passport_...") and map keys are this build's choice: the tree states them
 * nowhere.
 */
public class ErrorHandler2 {

    private static volatile ErrorHandler2 instance;

    private ErrorHandler2() {
    }

    public static ErrorHandler2 getInstance() {
        if (instance == null) {
            synchronized (ErrorHandler2.class) {
                if (instance == null) {
                    instance = new ErrorHandler2();
                }
            }
        }
        return instance;
    }

    /** A log-in finished and its post-log-in work ran. */
    public void handle(Activity activity) {
        view(activity, "passport_login_finished", new HashMap<>());
    }

    /** A verification of the log-in ended with the given error code (0 for none). */
    public void handle(Activity activity, int type, int code) {
        view(activity, "passport_login_verify_result", codeMap(type, code));
    }

    public void onLoginSuccess(Activity activity) {
        view(activity, "passport_login_success", new HashMap<>());
    }

    public void onLoginSuccess(Activity activity, String scene, String loginType, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("scene", TextUtils.isEmpty(scene) ? "-999" : scene);
        map.put("login_type", TextUtils.isEmpty(loginType) ? "-999" : loginType);
        map.put("type", type);
        view(activity, "passport_login_success", map);
    }

    public void onLoginFailure(Activity activity, int code) {
        view(activity, "passport_login_failure", codeMap(0, code));
    }

    public void onLoginFailed(Activity activity, String scene, String loginType, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("scene", TextUtils.isEmpty(scene) ? "-999" : scene);
        map.put("login_type", TextUtils.isEmpty(loginType) ? "-999" : loginType);
        map.put("type", type);
        view(activity, "passport_login_failure", map);
    }

    public void handleError(Activity activity, int code) {
        view(activity, "passport_login_error", codeMap(0, code));
    }

    public void handleError(Activity activity, int type, int code) {
        view(activity, "passport_login_error", codeMap(type, code));
    }

    public void handlePasswordLoginError(Activity activity, int code) {
        view(activity, "passport_password_login_error", codeMap(0, code));
    }

    public void handleDynamicLoginError(Activity activity, int type, int code) {
        view(activity, "passport_dynamic_login_error", codeMap(type, code));
    }

    public void handleFastLoginError(Activity activity, int type, int code) {
        view(activity, "passport_fast_login_error", codeMap(type, code));
    }

    public void handleAuthorizeLoginError(Activity activity, String loginMode, String businessName, int code) {
        Map<String, Object> map = codeMap(0, code);
        map.put("login_mode", TextUtils.isEmpty(loginMode) ? "-999" : loginMode);
        map.put("business", TextUtils.isEmpty(businessName) ? "-999" : businessName);
        view(activity, "passport_authorize_login_error", map);
    }

    private void view(Activity activity, String event, Map<String, Object> map) {
        StatisticsReporter2.recordModelViewWithMap(activity != null ? activity : this, event, AccountManager2.pageKey, map);
    }

    private static Map<String, Object> codeMap(int type, int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        return map;
    }
}
