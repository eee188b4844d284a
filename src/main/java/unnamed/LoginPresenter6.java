/*
 * Keeps the last mobile-password login request submitted. On load, it builds a login view object
 * wired with that request, the fragment, a success handler and an error handler. The error handler
 * reports failure codes, counts repeated 101005 errors and decides which codes are forwarded and
 * reported. The success handler stores the login mode and mobile number, then reports success.
 * Clearing the fragment on destroy makes the error handler skip all reporting afterwards.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.BaseParams;

import java.util.Arrays;

public class LoginPresenter6 extends BaseViewPresenter<ApiCallback3> implements PassportView2 {
    private final ApiErrorHandler2 callback = new ApiErrorHandler2() {
        // Lives in the single handler created per presenter, so the count grows across every
        // failed attempt made through this presenter.
        private int errorCount = 0;

        @Override
        public boolean handleApiError(final ApiException e, final boolean b) {
            boolean b2 = true;
            // With no fragment, as after onDestroy, or no exception, nothing is reported and true
            // is returned.
            if (LoginPresenter6.this.fragment == null || e == null) {
                b2 = true;
            } else {
                String s;
                // The source tag reported below is "account" outside recommend mode and "-999"
                // inside it.
                if (RecommendHelper.getInstance().isNotRecommendMode()) {
                    s = "account";
                }
                else {
                    s = "-999";
                }
                AccountManager2.getInstance().reportLoginCode(LoginPresenter6.this.getActivity4(), e.code, s, "login");
                ErrorHandler2.getInstance().onLoginFailure(LoginPresenter6.this.fragment.getActivity(), e.code);
                // Code 101005 is counted. Attempts 1 to 3 record a model view. From attempt 4 on,
                // the count is attached as the extra message, so the fourth attempt gives "4". The
                // error is then shown and reported, and false is returned, unlike every other
                // path.
                if (e.code == 101005) {
                    ++this.errorCount;
                    if (this.errorCount> 3) {
                        e.setExtraMessage(String.valueOf(this.errorCount));
                    }
                    else {
                        StatisticsReporter2.recordModelView(this, "b_tsbc6wta", "c_01clrpum");
                    }
                    LoginPresenter6.this.showError(e);
                    UserCallbackHelper.handleCountedError(e);
                    AccountManager2.getInstance().reportLoginResult(LoginPresenter6.this.fragment.getActivity(), s, "login", e.code);
                    return false;
                }
                // Account-locked errors and codes 401 to 405 skip the generic error callback.
                if (!VerifyErrorHelper.isAccountLockedError(e) && !Arrays.asList(401, 402, 403, 404, 405).contains(e.code)) {
                    UserCallbackHelper.handleError(e);
                }
                // The login result is reported unless the code is a risk-control code, 101157, 401
                // to 405, 121048 or 121060. Both branches return true.
                if ((!VerifyErrorHelper.isRiskControlCode(e.code) && e.code != 101157 && !Arrays.asList(401, 402, 403, 404, 405).contains(e.code)) && e.code != 121048 && e.code != 121060) {
                    AccountManager2.getInstance().reportLoginResult(LoginPresenter6.this.fragment.getActivity(), s, "login", e.code);
                    b2 = true;
                }
                else {
                    b2 = true;
                }
            }
            return b2;
        }
    };
    private Fragment fragment;

    private MobilePasswordLogin request;

    public LoginPresenter6(final Fragment fragment, final ApiCallback3 apiCallback3) {
        super(apiCallback3);
        this.fragment = fragment;
    }

    @NonNull
    private PassportLoginView<MobilePasswordLogin, User> buildLoginRequest() {
        final PassportLoginView passportLoginView = new LoginPresenter();
        passportLoginView.startRequest(this.request);
        passportLoginView.showFragment(this.fragment);
        passportLoginView.setTypedResultHandler(new LoginSuccessCallback(this.fragment, this.request));
        passportLoginView.setCallback(this.callback);
        return passportLoginView;
    }

    private void showError(@NonNull final ApiException ex) {
        // With no view, the error is dropped; otherwise delivery goes through runIfAttached.
        if (this.getView2() != null) {
            this.runIfAttached(new Runnable() {
                @Override
                public void run() {
                    LoginPresenter6.this.getView2().onError(ex);
                }
            });
        }
    }

    @Override
    public void onLoad() {
        // Does nothing until submit has stored a MobilePasswordLogin.
        if (this.request == null) {
            return;
        }
        this.buildLoginRequest().clearState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super, so the error handler's null check stops all reporting once the
        // presenter is destroyed.
        this.fragment = null;
    }

    @Override
    public void submit(final BaseParams baseParams) {
        // Other parameter types are ignored and leave any earlier request in place.
        if (baseParams instanceof MobilePasswordLogin) {
            this.request = (MobilePasswordLogin)baseParams;
        }
    }

    private static class LoginSuccessCallback extends UserPictureTask
    {
		private final MobilePasswordLogin request;

		public LoginSuccessCallback(final Fragment fragment, final MobilePasswordLogin request) {
            super(fragment);
            this.request = request;
        }

        @Override
        protected void onFragmentSuccess(final User user, final Fragment fragment) {
            // Login mode, mobile and success reports happen only while the fragment is still
            // added, but super.onFragmentSuccess runs either way.
            if (fragment != null && fragment.isAdded()) {
                if (this.request.mobile != null) {
                    AccountInfoProvider.getInstance(AppContextHolder4.getAppContext()).setLoginMode(AccountInfoProvider.LoginMode.ACCOUNT);
                    AccountInfoProvider.getInstance(AppContextHolder4.getAppContext()).setMobile(this.request.mobile.getValue().countryCode, this.request.mobile.getValue().number);
                }
                ErrorHandler2.getInstance().onLoginSuccess(fragment.getActivity());
                AccountManager2.getInstance().reportLoginCode(fragment.getActivity(), 1, "account", "login");
                // showEmpty is inherited from UserPictureTask and gates the extra login-result
                // report.
                if (this.showEmpty) {
                    AccountManager2.getInstance().reportLoginResult(fragment.getActivity(), "account", "login", 1);
                }
            }
            super.onFragmentSuccess(user, fragment);
        }
    }
}
