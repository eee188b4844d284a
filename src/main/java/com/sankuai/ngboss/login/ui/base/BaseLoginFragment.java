/*
 * Shared base for login screens that acts as both the passport login view and the WeChat login
 * view. onCreate builds the presenter and the WeChat delegate with this fragment as their view,
 * and onPause and onDestroy forward to them, so those lifecycle calls depend on onCreate having
 * run. Both onTokenReceived and onLoginSuccess lead to the same steps: store the mobile number,
 * put the token into the runtime environment, sign protocols through the LoginViewModel, and save
 * the session. Failures are logged, reported to the login monitor when they are ServerExceptions,
 * and shown as toasts when displayable.
 */
package com.sankuai.ngboss.login.ui.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.login.PassportLoginPresenter;
import com.meituan.epassport.base.login.PassportLoginView;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxApi;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxDelegate;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxView;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.monitor.LoginMonitor;
import com.sankuai.ngboss.baselibrary.runtime.LoginStarter;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.ActivityUtils;
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;

public abstract class BaseLoginFragment extends TitleBarFragment implements LoginByWxView, PassportLoginView {
    private PassportLoginPresenter loginPresenter;

    private LoginByWxApi wxLoginHelper;

    @Override
    protected BaseViewModel obtainViewModel() {
        return getLoginViewModel();
    }

    private String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects take this fragment as their view, so their results arrive in the callbacks
        // below. The WeChat delegate is configured from the SDK's third-party bind type and scan
        // URI.
        loginPresenter = new PassportLoginPresenter(this);
        wxLoginHelper = new LoginByWxDelegate(this, EPassportSdkManager.getThirdBindType(),
                EPassportSdkManager.getScanUri());
    }

    protected PassportLoginPresenter getLoginPresenter() {
        return loginPresenter;
    }

    protected LoginByWxApi getWxLoginHelper() {
        return wxLoginHelper;
    }

    /**
     * ViewModelProviders scopes the model to this fragment, so repeated calls return the same
     * instance while the fragment lives.
     */
    protected LoginViewModel getLoginViewModel() {
        return ViewModelProviders.of(this).get(LoginViewModel.class);
    }

    /**
     * Returns empty unless overridden. onLoginSuccess stores whatever this returns under
     * sp_mobile_no.
     */
    public String getMobileNo() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarVisibility(false);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // The spinner is cleared first so that a failed request does not leave loading on screen.
        // ErrorHandler converts the raw throwable, and only displayable results are toasted.
        hideLoading();
        ELog.error(getLogTag(), throwable);
        EpassportException exception = ErrorHandler.getInstance().handle(throwable);
        if (exception != null && exception.isDisplayable()) {
            showToast(exception.getDisplayMessage());
        }
    }

    @Override
    public void onLoginFailed(final Throwable throwable) {
        if (throwable instanceof ServerException) {
            ServerException e = (ServerException) throwable;
            LoginMonitor.Companion.reportAction(e.getCode(), e.getMsg(), "登录失败");
        }

        // Monitoring runs before this check, so a server failure is reported even when the host
        // activity is no longer valid.
        if (ActivityUtils.helper.isInvalid(getActivity())) {
            return;
        }

        EpassportException exception = ErrorHandler.getInstance().handle(throwable);
        if (exception != null && exception.isDisplayable()) {
            // One spelling of the account word in the display message is replaced with another
            // before the toast. Only displayable errors are logged here.
            showToast(exception.getDisplayMessage().replaceAll("帐号", "账号"));
            ELog.error(getLogTag(), "登录失败", exception);
        }
    }

    @Override
    public void onMobileSwitchError(Throwable e) {

    }

    @Override
    public void onAccountInfoError(Throwable e) {

    }

    @Override
    public void showLoading() {
        // Loading UI is skipped once the host activity is invalid, so no dialog work happens
        // against a finishing or destroyed screen.
        if (ActivityUtils.helper.isInvalid(getActivity())) {
            return;
        }
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        if (ActivityUtils.helper.isInvalid(getActivity())) {
            return;
        }
        dismissLoading();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onLoginError(Throwable e) {
        ELog.error(getLogTag(), e);
        final boolean isApiError = e instanceof ServerException;
        if (isApiError) {
            ServerException e1 = (ServerException) e;
            LoginMonitor.Companion.reportAction(e1.getCode(), e1.getMsg(), "微信登录失败");
        }
        // Server code 1201 gets a fixed bind-account prompt. Any other failure, including errors
        // that are not ServerExceptions, shows the WeChat failure prefix followed by the exception
        // message.
        if (isApiError && ((ServerException) e).code == 1201) {
            showToast("请绑定账号");
        } else {
            showToast("微信登录失败" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter and the helper are created in onCreate, so these calls rely on it having
        // run.
        loginPresenter.onPause();
        wxLoginHelper.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginPresenter.onDestroy();
        wxLoginHelper.destroy();
    }

    @Override
    public void onTokenReceived(final TokenBaseModel token) {
        onLoginSuccess(token);
    }

    @Override
    public void onWxLoginResult(final String bindMobileToken, final boolean isRegist) {

    }

    @Override
    public void showMessage(final String msg) {
        if (StringUtils.isEmpty((CharSequence) msg)) {
            return;
        }
        // A non-empty message is forwarded to the WeChat helper as the auth result for
        // WECHAT_MOBILE_APP. Empty or null messages are dropped.
        wxLoginHelper.onAuthResult("WECHAT_MOBILE_APP", msg);
    }

    @Override
    public void onErrorMessage(String errorMsg) {
        // not impl
    }

    @Override
    public void onMobileSwitch(final MobileInfoNew mobileInfoNew, final MobileSwitchResponse userList, final String s,
            final String userName) {
        // not impl
    }

    @Override
    public void onAccountInfo(final AccountInfoNew accountInfoNew, final String s) {
        // not impl
    }

    @Override
    public void onLoginSuccess(TokenBaseModel access) {
        // A null token becomes a failure with a retry message and goes through onLoginFailed's
        // toast path.
        if (access == null) {
            onLoginFailed(new Throwable("登录失败,请重试"));
            return;
        }
        // Steps run in this order: persist the number, publish the access token to RuntimeEnv,
        // call signProtocols with false, then save the session.
        PreferenceStore.of("login_info").put("sp_mobile_no", getMobileNo());
        RuntimeEnv.ins().setLoginToken(access.getAccessToken().getAccessToken());
        getLoginViewModel().signProtocols(false);
        saveSession(access);
    }

    @Override
    public void onLoginPrepared() {
        // not impl
    }

    @Override
    public void onLoginReset() {
        // not impl
    }

    @Override
    public void onLoginInterrupted() {
        // not impl
    }

    protected void saveSession(final TokenBaseModel bean) {
        // With no attached activity nothing is recorded, neither the user id nor the started login
        // flow.
        if (getActivity() == null) {
            return;
        }
        RuntimeEnv.ins().setUserId(bean.getBizAcct().getId());
        // requireActivity is reached only after the null check above.
        LoginStarter.start(requireActivity(), bean.getAccessToken().getAccessToken());
    }
}
