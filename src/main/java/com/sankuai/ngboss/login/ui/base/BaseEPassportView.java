/*
 * Base fragment for epassport login screens. It acts as both the LoginView and the ThirdBindView
 * for presenters it creates in onCreate, and it forwards onPause and onDestroy to them. On
 * success, onTokenReceived goes to onLoginSuccess, which saves the mobile number and the global
 * token, then to onLoginComplete, which sets the user id and starts the session. Failures are
 * reported to LoginMonitor and shown as toasts. Most view callbacks are left empty for subclasses
 * to override.
 */
package com.sankuai.ngboss.login.ui.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;

import unnamed.EpassportExceptionHandler;
import unnamed.LoginMonitor;
import com.meituan.epassport.base.login.LoginPresenter;
import com.meituan.epassport.base.login.LoginView;
import unnamed.SessionNavigator;
import unnamed.SharedPrefs;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.meituan.epassport.base.thirdparty.ThirdBindPresenter;
import com.meituan.epassport.base.thirdparty.ThirdBindPresenterImpl;
import com.meituan.epassport.base.thirdparty.ThirdBindView;
import unnamed.ActivityStateChecker;

public abstract class BaseEPassportView
        extends BaseTitleBarFragment<LoginViewModel>
        implements LoginView, ThirdBindView {
    /**
     * Created in onCreate, so it is null before that point.
     */
    private LoginPresenter loginPresenter;
    protected LoginPresenter getLoginPresenter() {
        return this.loginPresenter;
    }

    private ThirdBindPresenter thirdBindPresenter;

    protected ThirdBindPresenter getThirdBindPresenter() {
        return thirdBindPresenter;
    }

    @Override
    public void onAccountInfo(AccountInfoNew accountInfo, String accountInfoLevel) {
    }

    @Override
    public void onTokenReceived(TokenBaseModel tokenBaseModel) {
        onLoginSuccess(tokenBaseModel);
    }

    @Override
    public void onLoginSuccess(TokenBaseModel tokenBaseModel) {
        // A null token is treated as a failed login and goes through onLoginError.
        if (tokenBaseModel == null) {
            onLoginError(new Throwable("登录失败,请重试"));
            return;
        }
        // Saves whatever getMobileNo returns. The base version returns "", so only subclasses that
        // override it store a real number.
        SharedPrefs.getSp("login_info").putString("sp_mobile_no", getMobileNo());

        // 设置全局登录
        RuntimeEnv.ins().setLoginToken(tokenBaseModel.getAccessToken().getAccessToken());
        obtainViewModel().updateLoginFlag(false);
        // Protected, so subclasses can change what happens after the token is saved.
        onLoginComplete(tokenBaseModel);
    }

    @Override
    public void onMobileSwitch(MobileInfoNew mobileInfo, MobileSwitchResponse mobileSwitchResponse,
                               String mToken, String nextToken) {
    }

    @Override
    public void onVerifyError(Throwable e) {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onNeedVerify(String mobile, boolean isEnvVerified) {
    }

    @Override
    public void onNeedCaptcha(String captchaId) {
    }

    @Override
    public void onWechatAuthFailed() {
    }

    @Override
    public void onNeedThirdPartBind(String code, boolean alreadySignIn) {
    }

    @Override
    public void onThirdCodeReceived(String securityCode) {
        // An empty security code sends no bind request.
        if (StringUtils.isEmpty(securityCode)) {
            return;
        }
        thirdBindPresenter.requestBind("WECHAT_MOBILE_APP", securityCode);
    }

    @Override
    public void onLoginError(Throwable e) {
        // The failure is reported before the activity check, so monitoring records it even when no
        // toast can be shown.
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            LoginMonitor.instance.reportEvent(serverException.getErrorCode(), serverException.getErrorMsg(), "登录失败");
        }
        // Stops before converting and toasting when the activity is no longer usable.
        if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
            return;
        }
        EpassportException exception = EpassportExceptionHandler.getInstance().convert(e);
        if (exception != null && exception.isShow()) {
            // Unifies the two written forms of the word for "account" in the message shown to the
            // user.
            showToast(exception.getShowMessage().replaceAll("帐号", "账号"));
            ELog.error(getLogTag(), "登录失败", exception);
        }
    }

    /**
     * 登录失败提示
     */
    @Override
    public void onWechatLoginError(Throwable error) {
        ELog.error(getLogTag(), error.getMessage(), error);
        if (error instanceof ServerException) {
            ServerException serverException = (ServerException) error;
            LoginMonitor.instance.reportEvent(serverException.getErrorCode(), serverException.getErrorMsg(), "微信登录失败");
            // Error code 1201 gets a fixed prompt to bind an account. Other server errors show
            // their own message when one is present.
            if (serverException.code == 1201) {
                showToast("请绑定账号");
                return;
            } else if (serverException.getErrorMsg() != null && !serverException.getErrorMsg().isEmpty()) {
                showToast(serverException.getErrorMsg());
                return;
            }
        }
        // Reached for errors that are not ServerException, and for server errors with an empty
        // message.
        showToast("微信登录失败" + error.getMessage());
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /**
     * 网络请求错误
     */
    @Override
    public void onRequestError(Throwable e) {
        // Hides the loading indicator before deciding whether to show a toast.
        hideLoading();
        ELog.error(getLogTag(), e.getMessage(), e);
        EpassportException exception = EpassportExceptionHandler.getInstance().convert(e);
        if (exception != null && exception.isShow()) {
            showToast(exception.getShowMessage());
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void hideLoading() {
        // Skips dismissing when the activity is no longer usable. showLoading applies the same
        // check.
        if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
            return;
        }
        this.dismissLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters receive this fragment as their view. The lifecycle methods below use
        // them without null checks, so they rely on onCreate having run.
        loginPresenter = new LoginPresenter(this);
        thirdBindPresenter = new ThirdBindPresenterImpl(this, EPassportSdkManager.getThirdBindType(), EPassportSdkManager.getScanUri());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginPresenter.onDestroy();
        thirdBindPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        loginPresenter.onPause();
        thirdBindPresenter.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Login screens built on this base hide the title bar.
        setTitleBarVisibility(false);
    }

    protected void onLoginComplete(@NonNull TokenBaseModel tokenBaseModel) {
        // requireActivity below is reached only with an attached activity.
        if (getActivity() == null) {
            return;
        }
        RuntimeEnv.ins().setUserId(tokenBaseModel.getBizAcct().getId());
        SessionNavigator.startSession(requireActivity(), tokenBaseModel.getAccessToken().getAccessToken());
    }

    @NonNull
    @Override
    protected LoginViewModel obtainViewModel() {
        // The view model is scoped to this fragment instance.
        return ViewModelProviders.of(this).get(LoginViewModel.class);
    }

    @Override
    public void showLoading() {
        if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
            return;
        }
        super.showLoading();
    }

    /**
     * Subclasses override this to supply the number that onLoginSuccess saves.
     */
    public String getMobileNo() {
        return "";
    }

    private String getLogTag() {
        // The log tag is the simple name of the runtime subclass, so each screen logs under its
        // own name.
        return getClass().getSimpleName();
    }
}
