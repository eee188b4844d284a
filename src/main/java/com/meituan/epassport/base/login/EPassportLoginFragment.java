/*
 * Runs the login screen: a ViewPager of account and mobile tabs from TitlePagerAdapter, plus
 * WeChat and nation-login entry icons, and serves as the view for three presenters (account/mobile
 * login, WeChat, nation login). Tab callbacks go to loginWithThirdParty or bindThirdParty, which
 * use loginType to choose a plain presenter call or a bind call carrying a ticket. Presenter
 * results come back through the view callbacks below. Each outcome is first offered to
 * ErrorHandler, and only when it returns false does the fragment toast, show a dialog or finish
 * the host activity. A login success that arrives while the account-completion activity (request
 * 100) is open is held in pendingToken until onActivityResult.
 */
package com.meituan.epassport.base.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.R;
import com.meituan.epassport.base.login.chooseaccount.EPassportChoseAccountFragment;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.TabIndicator;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import unnamed.LocalizedStrings;
import unnamed.EngineHolder2;
import unnamed.LoadingIndicator;
import unnamed.IWxLoginPresenter;
import unnamed.ChooseAccountCallback;
import unnamed.IWxLoginView;
import unnamed.LoginPresenter;
import unnamed.ILoginPresenter;
import unnamed.ErrorHandler;
import unnamed.WxLoginPresenter;
import unnamed.ILoginView;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.ActivityUtils2;
import unnamed.NationLoginPresenter;
import unnamed.FeatureSwitch;
import unnamed.AccountPageRouter;
import unnamed.MobileLoginListener;
import unnamed.INationLoginPresenter;
import unnamed.INationLoginView;
import com.jakewharton.rxbinding.view.RxView;

public class EPassportLoginFragment extends BaseFragment implements ILoginView, IWxLoginView, INationLoginView {
    private TitlePagerAdapter pagerAdapter;
    private ILoginPresenter loginPresenter;
    private IWxLoginPresenter wxLoginPresenter;
    private INationLoginPresenter nationLoginPresenter;
    private boolean showInterCode;
    private boolean rememberPassword;
    /**
     * Defaults to true, so a fragment created without arguments still shows the third-party row.
     * onWxNeedBind and onNationNeedBind overwrite it.
     */
    private boolean showOtherLogin = true;
    private ViewPager viewPager;
    private TabIndicator tabIndicator;
    private ImageView closeButton;
    /**
     * Chooses the presenter call made by loginWithThirdParty and bindThirdParty. THIRDPARTY_WX or
     * THIRDPARTY_NATION, set by the need-bind callbacks, route through the matching bind ticket;
     * any other value, including this default, uses plain login. Nothing in this class sets it
     * back.
     */
    private String loginType = "THIRDPARTY_DEFAULT";
    private TextView registerWarningText;
    private LinearLayout thirdPartyLayout;
    private TextView wxInfoText;
    private boolean hideClose;
    /**
     * Both are set by bindThirdParty from its first two arguments. A non-empty accountToken makes
     * the success paths try ErrorHandler.onMobileLoginSuccess before the generic onLoginSuccess.
     */
    private int bindType;
    private String accountToken;
    /**
     * True from the launch of the account-completion activity until either the next onLoginSuccess
     * or a request-100 result. While it is true, a success is parked in pendingToken instead of
     * finishing.
     */
    private boolean awaitingAccountResult;
    private TokenBaseModel pendingToken;
    /**
     * Set true by a voice-code request and false by an SMS request. onSendSmsSuccess leaves the
     * mobile-tab countdown alone while it is true.
     */
    private boolean captchaPending = false;

    public EPassportLoginFragment() { }

    /**
     * Uses the engine's remember-password setting and the other-login feature switch, with the
     * international code hidden and the close button shown.
     */
    public static EPassportLoginFragment newDefaultInstance() {
        return newInstanceWithDefaults(false, EngineHolder2.instance.isRememberPassword(), FeatureSwitch.isOtherLoginEnabled());
    }

    public static EPassportLoginFragment newInstanceWithDefaults(boolean showInterCode, boolean rememberPassword, boolean showOtherLogin) {
        return newInstance(showInterCode, rememberPassword, showOtherLogin, false);
    }

    /**
     * The four flags travel in the arguments bundle, and onCreate reads them back under the same
     * key strings, so those keys must stay identical in both places.
     */
    public static EPassportLoginFragment newInstance(boolean showInterCode, boolean rememberPassword, boolean showOtherLogin, boolean hideClose) {
        EPassportLoginFragment fragment = new EPassportLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("remember_pw", rememberPassword);
        bundle.putBoolean("show_intercode", showInterCode);
        bundle.putBoolean("show_other_login", showOtherLogin);
        bundle.putBoolean("hide_close", hideClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_login_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
    }

    protected void initViews(View view) {
        // Depends on showInterCode and rememberPassword having already been read from the
        // arguments in onCreate, which runs before onViewCreated.
        this.pagerAdapter = new TitlePagerAdapter(this.getChildFragmentManager(), this.showInterCode, this.rememberPassword);
        // Account-tab submissions go to loginWithThirdParty, which uses loginType to choose plain
        // or bind login.
        this.pagerAdapter.setAccountListener((account, password, remember, type) -> {
            this.loginWithThirdParty(account, password, remember, type);
        });
        // Each code request records whether it was a voice request, so that onSendSmsSuccess knows
        // whether to start the countdown. The login action passes country code, mobile, code and
        // verify type to bindThirdParty.
        this.pagerAdapter.setLoginListener(new MobileLoginListener() {
            @Override
            public void onSendSmsCode(int interCode, String mobile) {
                EPassportLoginFragment.this.captchaPending = false;
                EPassportLoginFragment.this.loginPresenter.sendSmsCode(interCode, mobile);
            }

            @Override
            public void onSendVoiceCode(int interCode, String mobile) {
                EPassportLoginFragment.this.captchaPending = true;
                EPassportLoginFragment.this.loginPresenter.sendVoiceCode(interCode, mobile);
            }

            @Override
            public void onLogin(int interCode, String mobile, String smsCode, String verifyType) {
                EPassportLoginFragment.this.bindThirdParty(interCode, mobile, smsCode, verifyType);
            }
        });
        this.viewPager = (ViewPager)view.findViewById(R.id.login_view_pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabIndicator = (TabIndicator)view.findViewById(R.id.title_ti);
        this.tabIndicator.setViewPager(this.viewPager);
        this.closeButton = (ImageView)view.findViewById(R.id.close_btn);
        if (this.hideClose) {
            this.closeButton.setVisibility(View.GONE);
        } else {
            this.closeButton.setVisibility(View.VISIBLE);
        }

        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // cannot call finish twice.
        RxView.clicks(this.closeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((v) -> {
            this.onCloseClicked(v);
        });
        this.registerWarningText = (TextView)view.findViewById(R.id.register_warning_tv);
        // When registration is visible, the RxView.clicks subscription below installs its own
        // click listener on this same view and replaces this one, so taps then take the throttled
        // path.
        this.registerWarningText.setOnClickListener((clicked) -> {
            this.onRegisterWarningClicked(clicked);
        });
        if (EngineHolder2.instance.isRegisterVisible()) {
            this.registerWarningText.setVisibility(View.VISIBLE);
            this.registerWarningText.setClickable(true);
            RxView.clicks(this.registerWarningText).throttleFirst(1L, TimeUnit.SECONDS).subscribe((v) -> {
                this.onRegisterWarningTapped(v);
            });
            this.registerWarningText.setTextColor(EngineHolder2.instance.getThemeColor());
        } else {
            this.registerWarningText.setVisibility(View.GONE);
        }

        this.thirdPartyLayout = (LinearLayout)view.findViewById(R.id.third_party_layout);
        if (this.showOtherLogin) {
            this.thirdPartyLayout.setVisibility(View.VISIBLE);
        } else {
            this.thirdPartyLayout.setVisibility(View.GONE);
        }

        ConstraintLayout wxLoginLayout = (ConstraintLayout)view.findViewById(R.id.wx_login_layout);
        // The feature switches decide visibility each time the view is built. The icons below are
        // wired even when their layout is hidden.
        if (FeatureSwitch.isWxLoginEnabled()) {
            wxLoginLayout.setVisibility(View.VISIBLE);
        } else {
            wxLoginLayout.setVisibility(View.GONE);
        }

        ConstraintLayout nationLoginLayout = (ConstraintLayout)view.findViewById(R.id.nation_login_layout);
        if (FeatureSwitch.isNationLoginEnabled()) {
            nationLoginLayout.setVisibility(View.VISIBLE);
        } else {
            nationLoginLayout.setVisibility(View.GONE);
        }

        // A tap starts the matching presenter's authorization flow.
        RxView.clicks(view.findViewById(R.id.wx_login_icon)).throttleFirst(1L, TimeUnit.SECONDS).subscribe((v) -> {
            this.onWxLoginIconClicked(v);
        });
        RxView.clicks(view.findViewById(R.id.nation_login_icon)).throttleFirst(1L, TimeUnit.SECONDS).subscribe((v) -> {
            this.onNationLoginIconClicked(v);
        });
        // Kept as a field so the need-bind callbacks can reveal it with a binding prompt.
        this.wxInfoText = (TextView)view.findViewById(R.id.wx_info_layout);
    }

    private void onCloseClicked(Void v) {
        this.finishIfAlive();
    }

    private void onRegisterWarningClicked(View view) {
        this.goToSignUp();
    }

    private void onRegisterWarningTapped(Void v) {
        this.goToSignUp();
    }

    private void onWxLoginIconClicked(Void v) {
        this.wxLoginPresenter.startAuth();
    }

    private void onNationLoginIconClicked(Void v) {
        this.nationLoginPresenter.startAuth();
    }

    /**
     * ErrorHandler.onSignUp may take over sign-up by returning true; only when it returns false
     * does the SDK's sign-up activity start. Nothing happens while the activity is unusable.
     */
    private void goToSignUp() {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            if (!ErrorHandler.getInstance().onSignUp(this.getActivity())) {
                EPassportSdkManager.startSignUpActivity(this.getContext());
            }

        }
    }

    /**
     * Loading is toggled only while the host activity is usable, so late presenter callbacks after
     * teardown are ignored.
     */
    @Override
    public void showLoading() {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            this.setLoadingVisible(true);
        }
    }

    @Override
    public void hideLoading() {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            this.setLoadingVisible(false);
        }
    }

    /**
     * Left empty: the auth start and completion hooks need no UI change here.
     */
    @Override
    public void onAuthStart() {
    }

    /**
     * The handler gets the first chance. If it declines and the error is a ServerException, the
     * server message is toasted; other exception types show nothing.
     */
    @Override
    public void onLoginFailed(Throwable e) {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            if (!ErrorHandler.getInstance().onLoginFailed(this.getActivity(), e) && e instanceof ServerException) {
                this.showToast(((ServerException)e).getErrorMsg());
            }

        }
    }

    @Override
    public void onSendSmsFailed(Throwable e) {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            if (!ErrorHandler.getInstance().onSendSmsFailed(this.getActivity(), e) && e instanceof ServerException) {
                this.showToast(((ServerException)e).getErrorMsg());
            }

        }
    }

    /**
     * The flag is set before launching, so an onLoginSuccess that arrives meanwhile is deferred.
     * The launch goes through the host activity with request code 100, which onActivityResult
     * matches.
     */
    @Override
    public void onNeedCompleteAccountInfo(AccountInfoNew info, String ticket) {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            this.awaitingAccountResult = true;
            Intent intent = new Intent(this.getContext(), AccountPageRouter.getInstance().getActivityClass());
            intent.putExtra("INTENT_KEY_ACCOUNT_INFO", info);
            intent.putExtra("INTENT_KEY_ACCOUNT_TOKEN", ticket);
            this.getFragmentActivity().startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onSendSmsSuccess() {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            if (!ErrorHandler.getInstance().onSendSmsSuccess(this.getActivity())) {
                this.showToast(LocalizedStrings.get("ep_sdk_sms_sent", this.getString(R.string.epassport_login_send_sms_success)));
            }

            // Starts the mobile-tab countdown only after an SMS request. After a voice request
            // captchaPending is true and the countdown is not started.
            if (!this.captchaPending) {
                this.stopMobileCountdown();
            }

        }
    }

    /**
     * Shows the account chooser. When an account is chosen, the callback runs the same success
     * chain as onLoginSuccess and returns true in every branch.
     */
    @Override
    public void onChooseAccount(MobileInfoNew info, MobileSwitchResponse switchResponse, String appCode, String introductionInfo) {
        EPassportChoseAccountFragment.show(this.getChildFragmentManager(), null, info, switchResponse, appCode, introductionInfo, new ChooseAccountCallback() {
            @Override
            public boolean onAccountChosen(TokenBaseModel model) {
                // Short-circuit order matters here: onMobileLoginSuccess is called only when
                // accountToken is non-empty, and onLoginSuccess only when that hook was skipped or
                // declined. Only if both decline does the fragment toast and finish.
                if (EPassportLoginFragment.this.getActivity() instanceof FragmentActivity && (TextUtils.isEmpty(EPassportLoginFragment.this.accountToken) || !ErrorHandler.getInstance().onMobileLoginSuccess(EPassportLoginFragment.this.getFragmentActivity(), model, EPassportLoginFragment.this.bindType, EPassportLoginFragment.this.accountToken)) && !ErrorHandler.getInstance().onLoginSuccess(EPassportLoginFragment.this.getFragmentActivity(), model)) {
                    EPassportLoginFragment.this.showToastById(R.string.epassport_login_success);
                    EPassportLoginFragment.this.getActivity().finish();
                }

                return true;
            }
        });
    }

    /**
     * A success is deferred while the completion page is pending. Otherwise the ErrorHandler hooks
     * may consume it, and the fragment toasts and finishes only when both decline.
     */
    @Override
    public void onLoginSuccess(TokenBaseModel tokenBaseModel) {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            // Consumes the flag, so only the first success after the completion page opens is
            // parked. onActivityResult later replays pendingToken.
            if (this.awaitingAccountResult) {
                this.pendingToken = tokenBaseModel;
                this.awaitingAccountResult = false;
                return;
            }

            String successText = this.getString(R.string.epassport_login_success);
            if (!TextUtils.isEmpty(this.accountToken) && ErrorHandler.getInstance().onMobileLoginSuccess(this.getFragmentActivity(), tokenBaseModel, this.bindType, this.accountToken)) {
                return;
            }

            if (!ErrorHandler.getInstance().onLoginSuccess(this.getFragmentActivity(), tokenBaseModel)) {
                // The toast is skipped when the string resource is empty, but the activity still
                // finishes.
                if (!TextUtils.isEmpty(successText)) {
                    this.showToast(successText);
                }

                this.getActivity().finish();
            }
        }

    }

    /**
     * Bind outcomes are left entirely to ErrorHandler; the fragment shows nothing itself.
     */
    @Override
    public void onBindSuccess() {
        ErrorHandler.getInstance().onBindSuccess(this.getActivity());
    }

    @Override
    public void onAuthFailed(Throwable e) {
        ErrorHandler.getInstance().onAuthFailed(this.getActivity(), e);
    }

    /**
     * Returns the host activity, which is null when the fragment is detached. An instanceof test
     * on it, as in onActivityResult, is false for null.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        return this.getActivity();
    }

    @Override
    public void showToastById(@StringRes int resId) {
        ToastUtils.show(this.getContext(), this.getString(resId));
    }

    @Override
    public void onAuthCancel() {
        ErrorHandler.getInstance().onAuthCancel(this.getActivity());
    }

    /**
     * When the handler declines, a dialog appears. Its negative button opens sign-up and finishes
     * the host; its positive button has no listener and only dismisses the dialog.
     */
    @Override
    public void onAccountNotExist(String errorMsg) {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            if (!ErrorHandler.getInstance().onAccountNotExist(this.getActivity(), errorMsg)) {
                EPassportLoginFragment fragment = this;
                (new AlertDialog.Builder(this.getContext())).setTitle(LocalizedStrings.get("ep_sdk_account_does_not_exist", "帐号不存在")).setMessage(errorMsg).setNegativeButton(LocalizedStrings.get("ep_sdk_go_to_register", "去注册"), (dialog, which) -> {
                    fragment.goToRegisterAndFinish(dialog, which);
                }).setPositiveButton(LocalizedStrings.get("ep_sdk_change_phone_number", "更换手机号"), null).show();
            }
        }
    }

    /**
     * The dialog arguments are unused. Starts sign-up, then finishes the host if it is still
     * usable.
     */
    private void goToRegisterAndFinish(DialogInterface dialog, int which) {
        EPassportSdkManager.startSignUpActivity(this.getContext());
        this.finishIfAlive();
    }

    private void finishIfAlive() {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            this.getActivity().finish();
        }

    }

    /**
     * Calls resetCountdown, which starts the countdown button, on each mobile tab the adapter
     * holds. Does nothing if the adapter or its list is null.
     */
    private void stopMobileCountdown() {
        if (this.pagerAdapter != null && this.pagerAdapter.getFragments() != null) {
            Iterator iterator = this.pagerAdapter.getFragments().iterator();

            while(iterator.hasNext()) {
                Fragment fragment = (Fragment)iterator.next();
                if (fragment instanceof EPassportMobileLoginFragment) {
                    ((EPassportMobileLoginFragment)fragment).resetCountdown();
                }
            }
        }

    }

    /**
     * An empty code is ignored; otherwise it is passed to wxLogin with the WECHAT_MOBILE_APP type.
     */
    @Override
    public void onWxAuthCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            this.wxLoginPresenter.wxLogin("WECHAT_MOBILE_APP", code);
        }
    }

    /**
     * If the handler declines, a ServerException shows its message, or a fixed fallback when that
     * message is empty. Other errors show nothing, and unlike the account callbacks there is no
     * activity-usability check.
     */
    @Override
    public void onWxLoginFailed(Throwable e) {
        if (!ErrorHandler.getInstance().onWxLoginFailed(this.getActivity(), e)) {
            if (e instanceof ServerException) {
                if (TextUtils.isEmpty(((ServerException)e).getErrorMsg())) {
                    ToastUtils.showError(this.getFragmentActivity(), LocalizedStrings.get("ep_sdk_wechat_login_failed", "微信登录失败"));
                } else {
                    ToastUtils.showError(this.getFragmentActivity(), ((ServerException)e).getErrorMsg());
                }
            }

        }
    }

    /**
     * Switches the screen to bind mode. isLogin true hides the third-party row and false shows it;
     * every tab button gets the login-and-bind label; later tab logins use the WeChat bind ticket;
     * and a prompt appears in wxInfoText. Before the view exists, only showOtherLogin is updated
     * and loginType is left unchanged; initViews later applies showOtherLogin to the row.
     */
    @Override
    public void onWxNeedBind(String openId, boolean isLogin) {
        this.showOtherLogin = !isLogin;
        if (this.thirdPartyLayout == null) {
            return;
        }
        if (isLogin) {
            thirdPartyLayout.setVisibility(View.GONE);
        } else {
            this.thirdPartyLayout.setVisibility(View.VISIBLE);
        }

        this.setLoginButtonText(LocalizedStrings.get("ep_sdk_login_and_bind", this.getString(R.string.epassport_login_bind_text)));
        loginType = "THIRDPARTY_WX";
        wxInfoText.setVisibility(View.VISIBLE);
        wxInfoText.setText("请登录您的账号与微信绑定，以便下次使用微信登录");
    }

    @Override
    public void onNationLoginFailed(Throwable e) {
        if (!ErrorHandler.getInstance().onNationLoginFailed(this.getActivity(), e)) {
            if (e instanceof ServerException) {
                if (TextUtils.isEmpty(((ServerException)e).getErrorMsg())) {
                    ToastUtils.showError(this.getFragmentActivity(), "国家网证登录失败");
                } else {
                    ToastUtils.showError(this.getFragmentActivity(), ((ServerException)e).getErrorMsg());
                }
            }

        }
    }

    /**
     * The same bind-mode switch as onWxNeedBind, except that later logins use the nation bind
     * ticket and the button label comes directly from the resource string.
     */
    @Override
    public void onNationNeedBind(String openId, boolean isLogin) {
        this.showOtherLogin = !isLogin;
        if (this.thirdPartyLayout == null) {
            return;
        }

        if (isLogin) {
            thirdPartyLayout.setVisibility(View.GONE);
        } else {
            this.thirdPartyLayout.setVisibility(View.VISIBLE);
        }

        this.setLoginButtonText(this.getString(R.string.epassport_login_bind_text));
        loginType = "THIRDPARTY_NATION";
        wxInfoText.setVisibility(View.VISIBLE);
        wxInfoText.setText("请登录您的账号与国家网证绑定，以便下次使用国家网证登录");
    }

    /**
     * The handler first, then the default success toast and finish, all guarded by activity
     * usability. onNationLoginSuccess follows the same pattern.
     */
    @Override
    public void onWxLoginSuccess(TokenBaseModel model) {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            if (!ErrorHandler.getInstance().onWxLoginSuccess(this.getActivity(), model)) {
                this.showToastById(R.string.epassport_login_success);
                this.getActivity().finish();
            }

        }
    }

    @Override
    public void onNationLoginSuccess(TokenBaseModel model) {
        if (!ActivityUtils2.isActivityUnusable(this.getActivity())) {
            if (!ErrorHandler.getInstance().onNationLoginSuccess(this.getActivity(), model)) {
                this.showToastById(R.string.epassport_login_success);
                this.getActivity().finish();
            }

        }
    }

    @Override
    public void onAuthComplete() {
    }

    @Override
    public void onBindFailed(Throwable e) {
        ErrorHandler.getInstance().onBindFailed(this.getActivity(), e);
    }

    /**
     * Both cert and signature must be non-empty; otherwise nothing is sent.
     */
    @Override
    public void onNationAuthResult(String cert, String signature) {
        if (!TextUtils.isEmpty(cert) && !TextUtils.isEmpty(signature)) {
            this.nationLoginPresenter.nationLogin("CT_DID_APP", cert, signature);
        }
    }

    /**
     * Sets the submit label on each tab the adapter holds, using the setter each tab type
     * provides.
     */
    private void setLoginButtonText(String text) {
        if (this.pagerAdapter != null && this.pagerAdapter.getFragments() != null) {
            Iterator iterator = this.pagerAdapter.getFragments().iterator();

            while(iterator.hasNext()) {
                Fragment fragment = (Fragment)iterator.next();
                if (fragment instanceof EPassportMobileLoginFragment) {
                    ((EPassportMobileLoginFragment)fragment).setButtonText(text);
                } else if (fragment instanceof EPassportAccountLoginFragment) {
                    ((EPassportAccountLoginFragment)fragment).setLoginButtonText(text);
                }
            }

        }
    }

    /**
     * Runs before onViewCreated, so the flags and presenters exist when initViews uses them.
     * Without arguments the flags keep their field defaults.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.rememberPassword = arguments.getBoolean("remember_pw");
            this.showInterCode = arguments.getBoolean("show_intercode");
            this.showOtherLogin = arguments.getBoolean("show_other_login");
            this.hideClose = arguments.getBoolean("hide_close");
        }

        this.loginPresenter = new LoginPresenter(this);
        // The WeChat presenter also receives the SDK's third-party bind type and scan URI.
        this.wxLoginPresenter = new WxLoginPresenter(this, EPassportSdkManager.getThirdBindType(), EPassportSdkManager.getScanUri());
        this.nationLoginPresenter = new NationLoginPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Lifecycle events are forwarded to all three presenters. onDestroy and onPause forward
        // before calling super.
        this.loginPresenter.onDestroy();
        this.wxLoginPresenter.onDestroy();
        this.nationLoginPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.loginPresenter.onHiddenChanged(hidden);
        this.wxLoginPresenter.onHiddenChanged(hidden);
        this.nationLoginPresenter.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        this.loginPresenter.onPause();
        this.wxLoginPresenter.onPause();
        this.nationLoginPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // LoadingIndicator.begin and end enclose the whole result handling.
        LoadingIndicator.begin();
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the wait flag first, so a later success is no longer parked once the page has
        // returned.
        if (requestCode == 100) {
            this.awaitingAccountResult = false;
        }
        // Replays the parked success through the same chain as onLoginSuccess. With no
        // pendingToken, meaning no success arrived while the page was open, nothing is finished.
        if (requestCode == 100 && this.getFragmentActivity() instanceof FragmentActivity && this.pendingToken != null && (TextUtils.isEmpty(this.accountToken) || !ErrorHandler.getInstance().onMobileLoginSuccess(this.getFragmentActivity(), this.pendingToken, this.bindType, this.accountToken)) && !ErrorHandler.getInstance().onLoginSuccess(this.getFragmentActivity(), this.pendingToken)) {
            this.showToastById(R.string.epassport_login_success);
            this.getActivity().finish();
        }
        // Drops the parked token after any request-100 result, so a later result cannot replay it.
        if (requestCode == 100) {
            this.pendingToken = null;
        }

        LoadingIndicator.end();
    }

    /**
     * Passes the account tab's four values through unchanged. In WeChat or nation mode the
     * matching presenter's bind ticket is added; otherwise a plain account login runs. The null
     * checks fall back to plain login when a presenter is missing.
     */
    protected void loginWithThirdParty(String cert, String fourElements, boolean isLogin, int type) {
        String token;
        if (this.loginType.equals("THIRDPARTY_WX") && this.wxLoginPresenter != null) {
            token = this.wxLoginPresenter.getBindTicket();
            this.loginPresenter.accountLoginWithWxBind(cert, fourElements, isLogin, type, token);
        } else if (this.loginType.equals("THIRDPARTY_NATION") && this.nationLoginPresenter != null) {
            token = this.nationLoginPresenter.getBindTicket();
            this.loginPresenter.accountLoginWithNationBind(cert, fourElements, isLogin, type, token);
        } else {
            this.loginPresenter.accountLogin(cert, fourElements, isLogin, type);
        }

    }

    /**
     * The mobile tab supplies country code, mobile, code and verify type as type, cert, openId and
     * unionId. So bindType holds the country code and accountToken the mobile number, and the
     * success paths later pass both to onMobileLoginSuccess. Routing by loginType matches
     * loginWithThirdParty.
     */
    protected void bindThirdParty(int type, String cert, String openId, String unionId) {
        this.bindType = type;
        this.accountToken = cert;
        String ticket;
        if (this.loginType.equals("THIRDPARTY_WX") && this.wxLoginPresenter != null) {
            ticket = this.wxLoginPresenter.getBindTicket();
            this.loginPresenter.mobileLoginWithWxBind(type, cert, openId, unionId, ticket);
        } else if (this.loginType.equals("THIRDPARTY_NATION") && this.nationLoginPresenter != null) {
            ticket = this.nationLoginPresenter.getBindTicket();
            this.loginPresenter.mobileLoginWithNationBind(type, cert, openId, unionId, ticket);
        } else {
            this.loginPresenter.mobileLogin(type, cert, openId, unionId);
        }

    }
}
