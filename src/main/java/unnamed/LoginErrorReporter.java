package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

/**
 * Hands the user of a successful log-in to the passport: the user is stored in {@link UserCenter}
 * (which publishes the log-in event), and the log-in page is closed with RESULT_OK when the caller
 * asks for it. Also shows a failed log-in's server message.
 *
 * <p>The callers use several names for the one delivery, all of the form (user, activity, code,
 * loginType, finish): code is the answer code (200, 100, 500, 800, ...) and loginType the way of
 * logging in, as {@link UserCenter#loginSuccess(User, int, int)} takes them.
 */
public class LoginErrorReporter {

    private LoginErrorReporter() {
    }

    /**
     * Whether a recommended account's log-in way is a carrier's one-key log-in (300 China Mobile,
     * 400 China Telecom, 500 China Unicom).
     */
    public static boolean isOperatorType(int type) {
        return type == 300 || type == 400 || type == 500;
    }

    public static void handleUser(User user, Activity activity, int code, int loginType, boolean finish) {
        deliver(user, activity, code, loginType, finish);
    }

    public static void processLoginResult(User user, Activity activity, int code, int loginType, boolean finish) {
        deliver(user, activity, code, loginType, finish);
    }

    public static void report(User user, Activity activity, int code, int loginType, boolean finish) {
        deliver(user, activity, code, loginType, finish);
    }

    public static void reportLoginSuccess(User user, Activity activity, int code, int loginType, boolean finish) {
        deliver(user, activity, code, loginType, finish);
    }

    public static void handleLogin(User user, Activity activity, int code, int loginType, boolean finish) {
        deliver(user, activity, code, loginType, finish);
    }

    /**
     * Shows the server's message of a failed log-in, as the other log-in errors show theirs. A
     * missing activity or message shows nothing.
     */
    public static void report(Activity activity, ApiException e) {
        handleError(activity, e);
    }

    public static void handleError(Activity activity, ApiException e) {
        PassportLogger.warn("LoginErrorReporter.handleError", "exception = " + (e != null ? e.toString() : ""), "");
        if (activity == null || activity.isFinishing() || e == null || TextUtils.isEmpty(e.getMessage())) {
            return;
        }
        PassportToast.make(activity, e.getMessage()).show();
    }

    private static void deliver(User user, Activity activity, int code, int loginType, boolean finish) {
        if (user == null || activity == null) {
            PassportLogger.warn("LoginErrorReporter.deliver", "no user or activity", "code = " + code + ", loginType = " + loginType);
            return;
        }
        UserCenter.getInstance(activity).loginSuccess(user, code, loginType);
        if (finish && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
