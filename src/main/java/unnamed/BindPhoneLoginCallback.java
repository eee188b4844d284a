/*
 * Handles a successful login result for the bind-phone flow, whether it is delivered to a fragment
 * or to an activity. Both paths stop early when the host is missing or finishing. They then report
 * the login and the optional toast and loading results, process the user data, record bind-phone
 * or one-key success, notify the error handler and set the OAuth result to true. The two paths run
 * the same steps in a different order: the fragment path reports before processing the user, and
 * the activity path reports after.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.pojo.User;

public class BindPhoneLoginCallback extends AbstractUserTask<User> {
    private int loginPageType;
    private String loginType;
    private String scene;
    private int requestCode;

    public BindPhoneLoginCallback(FragmentActivity activity, int loginPageType, String loginType, String scene) {
        super(activity);
        this.loginPageType = loginPageType;
        this.loginType = loginType;
        this.scene = scene;
        // The request code passed on with the user data is 600 for the one login type named here
        // and 700 for any other value, including null.
        this.requestCode = TextUtils.equals(loginType, "weixin") ? 600 : 700;
    }

    @Override
    protected void onFragmentSuccess(User data, Fragment fragment) {
        if (fragment == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Page type 3 is reported as "signup"; any other value as "login".
        AccountManager2.getInstance().reportLoginResult(fragment.getActivity(), 1, loginType, loginPageType == 3 ?
                "signup" : "login");
        // showToast and showLoading are inherited flags; each adds one more report with a result
        // of 1.
        if (showToast) {
            AccountManager2.getInstance().reportToastResult(fragment.getActivity(), loginType,
                    loginPageType == 3 ?
                            "signup" : "login", 1);
        }
        if (showLoading) {
            AccountManager2.getInstance().reportLoadingResult(fragment.getActivity(), loginType,
                    loginPageType == 3 ?
                            "signup" : "login", 1);
        }
        LoginErrorReporter.processLoginResult(data, fragment.getActivity(), 200, requestCode, true);
        finishBindPhone();
        ErrorHandler2.getInstance().onLoginSuccess(fragment.getActivity(), scene, loginType, 2);
        OauthUtil.setOauthResult(true);
    }

    @Override
    protected void onActivitySuccess(User data, FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoginErrorReporter.processLoginResult(data, activity, 200, requestCode, true);
        finishBindPhone();
        ErrorHandler2.getInstance().onLoginSuccess(activity, scene, loginType, 2);
        AccountManager2.getInstance().reportLoginResult(activity, 1, loginType, loginPageType == 3 ? "signup" : "login");
        if (showToast) {
            AccountManager2.getInstance().reportToastResult(activity, loginType, loginPageType == 3 ?
                    "signup" : "login", 1);
        }
        if (showLoading) {
            AccountManager2.getInstance().reportLoadingResult(activity, loginType, loginPageType == 3 ?
                    "signup" : "login", 1);
        }
        OauthUtil.setOauthResult(true);
    }


    /**
     * 绑定手机页上报解绑成功，否则记录登录方式并上报
     */
    private void finishBindPhone() {
        if (BindPhoneActivity.isMobileBindPage()) {
            OauthUnbindTracker.reportSuccess(loginType);
        } else {
            OneKeyLoginTracker.setSource(loginType);
            OneKeyLoginTracker.reportSuccess(null);
        }
    }

}
