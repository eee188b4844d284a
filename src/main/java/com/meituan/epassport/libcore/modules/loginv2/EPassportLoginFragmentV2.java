/*
 * Hosts the login screen: a pager of mobile-code and password pages built by TitlePagerAdapter,
 * plus close, register and Wx login controls. The page listeners send user input into performLogin
 * or performLoginByType. These call LoginHandler, or its bind variants once showBindMode has
 * turned bindMode on, and pass along the Wx presenter's bind token and id. LoginHandler and
 * WxLoginPresenter report back through the LoginView and WxLoginView methods implemented here.
 * Most outcomes are first offered to the login callback from CallbackManager, and a false return
 * lets the fragment show its own toast and finish the activity. Both handlers are created in
 * onCreate and receive this fragment's resume, pause, destroy and hidden-state events.
 */
package com.meituan.epassport.libcore.modules.loginv2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.TabIndicator;
import com.meituan.epassport.libcore.modules.bindphonev2.EPassportBindPhoneActivityV2;
import com.meituan.epassport.libcore.modules.chooseaccount.AccountResponseHandler;
import com.meituan.epassport.libcore.modules.chooseaccount.EPassportChoseAccountFragment;
import com.meituan.epassport.libcore.modules.loginbywx.WxLoginPresenter;
import com.meituan.epassport.libcore.modules.loginbywx.WxLoginView;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.libcore.wxapi.WXUserInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.EngineHolder2;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

public class EPassportLoginFragmentV2 extends BaseFragment implements WxLoginView, LoginView {
    private ViewPager viewPager;
    private TabIndicator tabIndicator;
    private TitlePagerAdapter pagerAdapter;

    private TextView registerWarning;
    private LinearLayout thirdPlatformLayout;
    /**
     * Starts true, but onCreate overwrites it whenever arguments exist, and showBindMode sets it
     * to the opposite of hideThird.
     */
    private boolean showOtherLogin = true;
    /**
     * Set by the page listener just before each code request, so onSmsCodeSent can tell a voice
     * request (true) from an SMS request (false) and start the countdown only for SMS.
     */
    private boolean useVoice = false;
    private ConstraintLayout wxInfoLayout;
    private TextView wxName;
    private ImageView closeButton;
    private boolean showIntercode;
    private boolean rememberPassword;
    private boolean hideClose;
    private WxLoginPresenter wxLoginPresenter;
    /**
     * Type value handed to onMobileLoginSuccess together with pendingAccount; it is only
     * meaningful while pendingAccount is non-empty.
     */
    private int pendingType;
    private String pendingAccount;
    /**
     * True from startBindPhone until the next onLoginSuccess, which then parks its token in
     * tokenModel instead of finishing.
     */
    private boolean bindPhonePending;
    /**
     * Only showBindMode sets this, and nothing here clears it; while true, every submit goes
     * through the loginAndBind or loginByMobileAndBind calls.
     */
    private boolean bindMode;
    /**
     * Token held back while the bind-phone screen is open; onActivityResult completes the login
     * with it when request code 100 returns.
     */
    private TokenBaseModel tokenModel;
    private LoginHandler loginHandler;

    /**
     * Defaults to no area-code picker, no remembered password, third-party login shown, and (via
     * the four-argument overload) the close button shown.
     */
    public static EPassportLoginFragmentV2 newInstance() {
        return newInstance(false, false, true);
    }

    /**
     * Keeps the close button visible by passing hideClose as false.
     */
    public static EPassportLoginFragmentV2 newInstance(boolean showIntercode, boolean rememberPassword, boolean showOtherLogin) {
        return newInstance(showIntercode, rememberPassword, showOtherLogin, false);
    }

    /**
     * The flags travel in the arguments bundle so onCreate can read them back, including after the
     * fragment is recreated; the keys written here must match the ones read there.
     */
    public static EPassportLoginFragmentV2 newInstance(boolean showIntercode, boolean rememberPassword, boolean showOtherLogin, boolean hideClose) {
        EPassportLoginFragmentV2 fragment = new EPassportLoginFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("remember_pw", rememberPassword);
        bundle.putBoolean("show_intercode", showIntercode);
        bundle.putBoolean("show_other_login", showOtherLogin);
        bundle.putBoolean("hide_close", hideClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundles = getArguments();
        if(null != bundles) {
            rememberPassword = bundles.getBoolean("remember_pw");
            showIntercode = bundles.getBoolean("show_intercode");
            showOtherLogin = bundles.getBoolean("show_other_login");
            hideClose = bundles.getBoolean("hide_close");
        }
        loginHandler = new LoginHandler(this);
        wxLoginPresenter = new WxLoginPresenter(this,
                EPassportSDK.getInstance().getThirdBindType(), EPassportSDK.getInstance().getScanUri());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_login_layout_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        wxLoginPresenter.onResume();
    }

    private void initViews(View view) {
        // The adapter builds its page fragments in its constructor. Its forwarding listeners read
        // the two listeners set next only when an event fires, so setting them after construction
        // is enough.
        pagerAdapter = new TitlePagerAdapter(getChildFragmentManager(), showIntercode, rememberPassword);
        pagerAdapter.setAccountListener(new AccountListener() {
            @Override
            public void performLogin(String account, String password, boolean rememberPw, int intercode) {
                EPassportLoginFragmentV2.this.performLogin(account, password, rememberPw, intercode);
            }
        });
        pagerAdapter.setLoginListener(new LoginListener() {
            @Override
            public void onSendSmsCode(int intercode, String phone) {
                // Recorded before the request so the later onSmsCodeSent knows the code came by
                // SMS and starts the mobile page's countdown.
                EPassportLoginFragmentV2.this.useVoice = false;
                loginHandler.sendSmsCode(intercode, phone);
            }

            @Override
            public void performLoginByType(int type, String account, String password, String countryType) {
                EPassportLoginFragmentV2.this.performLoginByType(type, account, password, countryType);
            }

            @Override
            public void onSendVoiceCode(int intercode, String phone) {
                // Voice requests mark useVoice, so onSmsCodeSent skips the countdown for them.
                EPassportLoginFragmentV2.this.useVoice = true;
                loginHandler.sendVoiceCode(intercode, phone);
            }
        });
        viewPager = view.findViewById(R.id.login_view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = view.findViewById(R.id.title_ti);
        tabIndicator.setViewPager(viewPager);

        closeButton = view.findViewById(R.id.close_btn);
        if (hideClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        // throttleFirst keeps only the first click in any one-second window, so a double tap
        // cannot finish the activity twice or start the flow twice.
        com.jakewharton.rxbinding.view.RxView.clicks(closeButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCloseClicked);

        registerWarning = view.findViewById(R.id.register_warning_tv);
        registerWarning.setOnClickListener(this::onRegisterClicked);
        // The register entry appears only when EngineHolder2 reports registration enabled; it then
        // takes the engine's theme colour.
        if(EngineHolder2.instance.isRegisterEnabled()) {
            registerWarning.setVisibility(View.VISIBLE);
            registerWarning.setClickable(true);
            com.jakewharton.rxbinding.view.RxView.clicks(registerWarning).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(this::onRegisterClicked);
            registerWarning.setTextColor(ContextCompat.getColor(getContext(), EngineHolder2.instance.getThemeColorRes()));
        } else {
            registerWarning.setVisibility(View.GONE);
        }

        thirdPlatformLayout = view.findViewById(R.id.third_platform_layout);
        if(showOtherLogin) {
            thirdPlatformLayout.setVisibility(View.VISIBLE);
        } else {
            thirdPlatformLayout.setVisibility(View.GONE);
        }
        // Starts the Wx flow in the presenter; its outcome comes back through onWxLoginError,
        // showWxInfo, onUserLogin or showBindMode.
        com.jakewharton.rxbinding.view.RxView.clicks(view.findViewById(R.id.other_login_icon)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onWxLoginClicked);
        wxInfoLayout = view.findViewById(R.id.wx_info_layout);
        wxName = view.findViewById(R.id.wx_name);
    }

    private void onCloseClicked(Void v) {
        finishLogin();
    }

    private void onRegisterClicked(View v) {
        startSignUp();
    }

    private void onRegisterClicked(Void v) {
        startSignUp();
    }
    private void onWxLoginClicked(Void v) {
        wxLoginPresenter.startWxLogin();
    }

    @Override
    public void showToast(@StringRes int message) {
        ToastUtils.show(getContext(), getString(message));
    }

    /**
     * The login callback can take over sign-up by returning true; otherwise the SDK's own sign-up
     * screen opens.
     */
    private void startSignUp() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (!CallbackManager.getInstance().getLoginCallback().onSignUpClick(getActivity())) {
            EPassportSDK.getInstance().startNewSignUpActivity(getContext());
        }
    }

    private void performLogin(String account, String password, boolean rememberPw, final int intercode) {
        pendingAccount = null;
        // In bind mode the third-party binding data is sent along with the login
        if (bindMode && wxLoginPresenter != null) {
            // The bind token and id are read when the user submits, so they reflect what the Wx
            // presenter holds at that moment.
            loginHandler.loginAndBind(account, password, rememberPw, intercode, wxLoginPresenter.getBindToken(), wxLoginPresenter.getBindId());
        } else {
            loginHandler.login(account, password, rememberPw, intercode);
        }
    }

    /**
     * The mobile page calls this with its chosen area code as type, the phone as account, the
     * received code as pass, and its delivery mode ("SMS" or "VOICE") as countryType.
     */
    private void performLoginByType(int type, String account, String pass, String countryType) {
        // Kept so the success paths can offer the result to onMobileLoginSuccess. Only this method
        // sets pendingAccount, and an account login clears it, so it is empty unless the latest
        // login is a mobile login.
        pendingType = type;
        pendingAccount = account;
        if (bindMode && wxLoginPresenter != null) {
            loginHandler.loginByMobileAndBind(type, account, pass, countryType, wxLoginPresenter.getBindToken(), wxLoginPresenter.getBindId());
        } else {
            loginHandler.loginByMobile(type, account, pass, countryType);
        }
    }

    @Override
    public void onSmsCodeSent() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (!CallbackManager.getInstance().getLoginCallback().onSendSmsSuccess(getActivity())) {
            showToast(R.string.epassport_login_send_sms_success);
        }
        if(!useVoice) {
            resetMobileCountdown();
        }
    }

    /**
     * Finds the mobile page among the adapter's fragments instead of keeping a reference to it;
     * does nothing if the adapter has not been built yet.
     */
    private void resetMobileCountdown() {
        if (pagerAdapter == null || pagerAdapter.getFragments() == null) {
            return;
        }
        for(Fragment f : pagerAdapter.getFragments()) {
            if (f instanceof EPassportMobileLoginFragmentV2) {
                ((EPassportMobileLoginFragmentV2) f).startCountdown();
            }
        }
    }

    @Override
    public void onSmsCodeRequested() {
    }

    @Override
    public void onTokenLoginSuccess(TokenBaseModel model) {
    }

    @Override
    public void onSmsCodeError(Throwable e) {
    }

    @Override
    public void onLoginError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        final EpassportException exception = ErrorHandler.getInstance().handle(e);
        if (!CallbackManager.getInstance().getLoginCallback().onLoginFailure(getActivity(), exception)) {
            if(exception == null || !exception.isShow()) {
                return;
            }
            showToast(exception.getShowMessage());
        }
    }


    @Override
    public void onLoginSuccess(TokenBaseModel data) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The bind-phone screen is open; finish once it returns
        if (bindPhonePending) {
            // Clearing the flag lets only this one success be deferred; a later success takes the
            // normal path.
            tokenModel = data;
            bindPhonePending = false;
            return;
        }
        final String message = getString(R.string.epassport_login_success);
        if (!TextUtils.isEmpty(pendingAccount) && CallbackManager.getInstance().getLoginCallback().onMobileLoginSuccess(getFragmentActivity(), data, pendingType, pendingAccount)) {
            return;
        }
        if (!CallbackManager.getInstance().getLoginCallback().onLoginSuccess(getFragmentActivity(), data)) {
            if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
            getActivity().finish();
        }
    }

    @Override
    public void showChooseAccount(MobileInfoNew mobileInfoNew, MobileSwitchResponse response, boolean isJumpType, String jumpUrl, String jumpAppKey) {
        EPassportChoseAccountFragment.show(
                getChildFragmentManager(),
                null,
                mobileInfoNew,
                response,
                isJumpType,
                jumpUrl,
                jumpAppKey,
                new AccountResponseHandler() {
                    @Override
                    public boolean onSwitchSuccess(MobileSwitchResponse dataBean) {
                        if (getActivity() instanceof FragmentActivity) {
                            if (TextUtils.isEmpty(pendingAccount) || !CallbackManager.getInstance().getLoginCallback().onMobileLoginSuccess(getFragmentActivity(), dataBean, pendingType, pendingAccount)) {
                                if (!CallbackManager.getInstance().getLoginCallback().onLoginSuccess(getFragmentActivity(), dataBean)) {
                                    showToast(R.string.epassport_login_success);
                                    getActivity().finish();
                                }
                            }
                        }
                        return true;
                    }
                });
    }

    @Override
    public void startBindPhone(AccountInfoNew dataBean, String accountToken) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        bindPhonePending = true;
        final Intent intent = new Intent(getContext(), EPassportBindPhoneActivityV2.class);
        intent.putExtra("INTENT_KEY_ACCOUNT_INFO", dataBean);
        intent.putExtra("INTENT_KEY_ACCOUNT_TOKEN", accountToken);
        getFragmentActivity().startActivityForResult(intent, 100);
    }

    /**
     * Shared by the close button and the register choice in the account-not-exist dialog; it is
     * skipped when the activity is already unusable.
     */
    private void finishLogin() {
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void onBindError(Throwable exception) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Same rule as onLoginError, but the result is offered to onBindFailure instead.
        final EpassportException error = ErrorHandler.getInstance().handle(exception);
        if (!CallbackManager.getInstance().getLoginCallback().onBindFailure(getActivity(), error)) {
            if(error == null || !error.isShow()) {
                return;
            }
            showToast(error.getShowMessage());
        }
    }

    @Override
    public void showAccountNotExist(final String mobile) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (!CallbackManager.getInstance().getLoginCallback().onAccountNotExist(getActivity(), mobile)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("帐号不存在")
                    .setMessage(mobile)
                    .setNegativeButton("去注册", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EPassportSDK.getInstance().startRegisterActivity(getContext());
                            finishLogin();
                        }
                    })
                    .setPositiveButton("更换手机号", null)
                    .show();
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        setLoading(true);
    }

    @Override
    public void onBindStart() {

    }

    @Override
    public void hideLoading() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        setLoading(false);
    }

    @Override
    public void onPause() {
        loginHandler.onPause();
        wxLoginPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        loginHandler.onDestroy();
        wxLoginPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loginHandler.onHiddenChanged(hidden);
        wxLoginPresenter.onHiddenChanged(hidden);
    }

    @Override
    public void onWxLoginError(Throwable exception) {
        if (exception instanceof ServerException) {
            final ServerException se = (ServerException) exception;
            if (TextUtils.isEmpty(se.getErrorMsg())) {
                ToastUtils.showError(getFragmentActivity(), "微信登录失败");
            } else {
                ToastUtils.showError(getFragmentActivity(), se.getErrorMsg());
            }
        }
    }

    @Override
    public void showWxInfo(WXUserInfo info) {
        if(info == null) {
            return;
        }
        wxName.setText(info.getNickname());
    }

    @Override
    public void onUserLogin(User user) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (!CallbackManager.getInstance().getLoginCallback().onUserLoginSuccess(getActivity(), user)) {
            showToast(R.string.epassport_login_success);
            getActivity().finish();
        }
    }

    @Override
    public void onWxAuthCancel() {

    }

    @Override
    public void showBindMode(String confirm, String accountId, boolean hideThird) {
        showOtherLogin = !hideThird;
        if(thirdPlatformLayout == null) {
            return;
        }
        if(hideThird) {
            thirdPlatformLayout.setVisibility(View.GONE);
        } else {
            thirdPlatformLayout.setVisibility(View.VISIBLE);
        }
        setSubmitText(getString(R.string.epassport_login_bind_text));
        bindMode = true;
        wxInfoLayout.setVisibility(View.VISIBLE);
        EngineHolder2.instance.setShowRegister(false);
    }

    /**
     * Relabels the submit button on every mobile and password page the adapter holds.
     */
    private void setSubmitText(String confirm) {
        if (pagerAdapter == null || pagerAdapter.getFragments() == null) {
            return;
        }
        for(Fragment f : pagerAdapter.getFragments()) {
            if (f instanceof EPassportMobileLoginFragmentV2) {
                ((EPassportMobileLoginFragmentV2) f).setLoginButtonText(confirm);
            } else if (f instanceof EPassportAccountLoginFragmentV2) {
                ((EPassportAccountLoginFragmentV2) f).setLoginButtonText(confirm);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the bind-phone screen started in startBindPhone
        if (requestCode == 100 && getFragmentActivity() instanceof FragmentActivity && tokenModel != null) {
            // Same mobile-then-generic callback chain as onLoginSuccess, applied to the parked
            // token.
            if (TextUtils.isEmpty(pendingAccount) || !CallbackManager.getInstance().getLoginCallback().onMobileLoginSuccess(getFragmentActivity(), tokenModel, pendingType, pendingAccount)) {
                if (!CallbackManager.getInstance().getLoginCallback().onLoginSuccess(getFragmentActivity(), tokenModel)) {
                    showToast(R.string.epassport_login_success);
                    getActivity().finish();
                }
            }
        }
    }
}
