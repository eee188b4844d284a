/*
 * Login screen fragment that hosts account and mobile login pages in a ViewPager and routes their
 * actions to three presenters: loginPresenter, wechatPresenter and nationPresenter. onCreate
 * builds the presenters, and this fragment forwards lifecycle events to them. Their results come
 * back through the view callbacks, where most outcomes are first offered to the
 * RefreshTokenNotifier singleton; a toast and finishing the activity are the fallback. The
 * thirdPartyType field, changed by the bind-failure callbacks, decides which login call startLogin
 * and loginWithCode make. An activity started with request code 100 holds back any token that
 * arrives until onActivityResult.
 */
package unnamed;

import com.meituan.epassport.R;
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

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.TabIndicator;

import java.util.concurrent.TimeUnit;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class LoginFragment extends LoadingFragment implements LoginView7, EPassportLoginView, LoginEventListener {
    private LoginCallback3 loginPresenter;
    private ActionCallback3 wechatPresenter;
    private ViewPager viewPager;
    private LoginPagerAdapter pageAdapter;
    private TabIndicator tabIndicator;
    private boolean rememberPassword;
    private boolean showInterCode;
    /**
     * Stays true only for instances created without arguments; onCreate otherwise reads it from
     * the bundle, and the bind-failure callbacks overwrite it.
     */
    private boolean showOtherLogin = true;
    private ImageView closeButton;
    private TextView registerWarningView;
    private LinearLayout thirdPartyLayout;
    private TextView wxInfoView;
    /**
     * Starts as THIRDPARTY_DEFAULT; onBindFailure sets THIRDPARTY_WX and onNationBindFailure sets
     * THIRDPARTY_NATION, and these values switch the presenter calls in startLogin and
     * loginWithCode.
     */
    private String thirdPartyType = "THIRDPARTY_DEFAULT";
    private SmsLoginView nationPresenter;
    /**
     * Holds a token that arrived while waitingForLoginResult was true; onActivityResult for
     * request 100 completes the login with it and then clears it.
     */
    private TokenBaseModel pendingToken;
    private boolean waitingForLoginResult;
    /**
     * Set by startLogin together with accountType; a non-empty value makes each success path try
     * handleThirdPartyLoginSuccess before handleLoginSuccess.
     */
    private String accountToken;
    private int accountType;
    private boolean hideClose;

    public static LoginFragment newInstance(boolean showInterCode, boolean rememberPassword, boolean showOtherLogin, boolean hideClose) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("remember_pw", rememberPassword);
        args.putBoolean("show_intercode", showInterCode);
        args.putBoolean("show_other_login", showOtherLogin);
        args.putBoolean("hide_close", hideClose);
        fragment.setArguments(args);
        return fragment;
    }

    public static LoginFragment newDefaultInstance() {
        // The defaults are: intercode hidden, remember-password taken from the engine's login
        // config, other-login taken from ApiServiceHolder, and the close button shown.
        return newInstanceWithOptions(false, EngineHolder2.instance.getLoginConfig(), ApiServiceHolder.isOtherLoginEnabled());
    }

    public static LoginFragment newInstanceWithOptions(boolean showInterCode, boolean rememberPassword, boolean showOtherLogin) {
        return newInstance(showInterCode, rememberPassword, showOtherLogin, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_login_layout, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the flags keep their field defaults, so only showOtherLogin is true.
        if (args != null) {
            rememberPassword = args.getBoolean("remember_pw");
            showInterCode = args.getBoolean("show_intercode");
            showOtherLogin = args.getBoolean("show_other_login");
            hideClose = args.getBoolean("hide_close");
        }
        // The presenters are created before any view exists, and every lifecycle override below
        // dereferences them, so they must be set before those callbacks run.
        loginPresenter = new LoginApi(this);
        wechatPresenter = new ViewDelegate(this, EPassportSdkManager.getThirdBindType(), EPassportSdkManager.getScanUri());
        nationPresenter = new PageLifecycleProxy(this);
    }

    @Override
    public void onDestroy() {
        // Each presenter is released before the superclass destroys the fragment.
        loginPresenter.onDestroy();
        wechatPresenter.onDestroy();
        nationPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loginPresenter.onVisibilityChanged(hidden);
        wechatPresenter.onVisibilityChanged(hidden);
        nationPresenter.onVisibilityChanged(hidden);
    }

    @Override
    public void onPause() {
        loginPresenter.onPause();
        wechatPresenter.onPause();
        nationPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void showLoading() {
        // An unusable activity, as judged by ActivityUtils2, drops the call so no UI is touched;
        // most callbacks below start with the same guard.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        // On this path the notifier handles the loading state; showLoading and hideLoading2
        // instead toggle this fragment's own indicator.
        RefreshTokenNotifier.getInstance().handleHideLoading(getActivity());
    }

    @Override
    public void hideLoading2() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        setLoadingVisible(false);
    }

    @Override
    public void showLoading4() {
        RefreshTokenNotifier.getInstance().handleShowLoading(getActivity());
    }

    @Override
    public void onLoginError(Throwable throwable) {
        RefreshTokenNotifier.getInstance().handleLoginError(getActivity(), throwable);
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        RefreshTokenNotifier.getInstance().handleNetworkError(getActivity(), throwable);
    }

    /**
     * The log-in was refused or could not be sent: tells the user why.
     */
    @Override
    public void onTokenError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        handleError(throwable);
    }

    /**
     * The log-in code could not be sent: tells the user why.
     */
    @Override
    public void onSendSmsError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        handleError(throwable);
    }

    @Override
    public void onTokenReceived(TokenBaseModel tokenBaseModel) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A token that arrives while the activity from onAccountInfo is open is parked and the
        // flag cleared; onActivityResult then finishes the login with it.
        if (this.waitingForLoginResult) {
            this.pendingToken = tokenBaseModel;
            this.waitingForLoginResult = false;
            return;
        }
        String string = getString(StringIds4.epassport_login_success);
        // Success cascade: with a non-empty accountToken the third-party handler is tried first.
        // If it is skipped or declines, handleLoginSuccess is tried, and only when neither
        // consumes the token does the fragment toast and finish. For example, an empty
        // accountToken and handleLoginSuccess returning false lead to the toast and a finished
        // activity.
        if (TextUtils.isEmpty(this.accountToken) || !RefreshTokenNotifier.getInstance().handleThirdPartyLoginSuccess(getActivity2(), tokenBaseModel, accountType,this.accountToken)) {
            if (!RefreshTokenNotifier.getInstance().handleLoginSuccess(getActivity2(), tokenBaseModel)) {
                // An empty success string skips only the toast; the activity still finishes.
                if (!TextUtils.isEmpty(string)) {
                    showToast(string);
                }
                getActivity().finish();
            }
        }
    }

    @Override
    public void onAccountLoginSuccess(TokenBaseModel tokenBaseModel) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A true result means the notifier took over, so no toast is shown and the activity stays
        // open.
        if (RefreshTokenNotifier.getInstance().handleAccountLoginSuccess(getActivity(), tokenBaseModel)) {
            return;
        }
        showToastRes(StringIds4.epassport_login_success);
        getActivity().finish();
    }

    @Override
    public void onAccountLoginError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (RefreshTokenNotifier.getInstance().handleAccountLoginError(getActivity(), throwable)) {
            return;
        }
        // Only ServerException produces a toast; other throwables end here with no feedback.
        if (throwable instanceof ServerException) {
            showToast(((ServerException) throwable).getErrorMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (RefreshTokenNotifier.getInstance().handleAccountNotExist(getActivity(), message)) {
            return;
        }
        // Fallback dialog: the negative button opens sign-up and finishes the activity, while the
        // positive button has no listener and only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(LocalizedStrings.get("ep_sdk_account_does_not_exist", "\u5E10\u53F7\u4E0D\u5B58\u5728"))
                .setMessage(message)
                .setNegativeButton(LocalizedStrings.get("ep_sdk_go_to_register", "\u53BB\u6CE8\u518C"), (dialog, which) -> {
                    goToSignUp(dialog, which);
                })
                .setPositiveButton(LocalizedStrings.get("ep_sdk_change_phone_number", "\u66F4\u6362\u624B\u673A\u53F7"), null)
                .show();
    }

    @Override
    public void onWechatLoginError(Throwable throwable) {
        if (RefreshTokenNotifier.getInstance().handleWechatLoginError(getActivity(), throwable)) {
            return;
        }
        if (throwable instanceof ServerException) {
            String message = ((ServerException) throwable).getErrorMessage();
            // A ServerException with an empty message falls back to a localized default text.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showToast(getActivity2(), LocalizedStrings.get("ep_sdk_wechat_login_failed", "\u5FAE\u4FE1\u767B\u5F55\u5931\u8D25"));
            } else {
                ToastUtils.showToast(getActivity2(), message);
            }
        }
    }

    @Override
    public void onNationLoginError(Throwable throwable) {
        if (RefreshTokenNotifier.getInstance().handleNationLoginError(getActivity(), throwable)) {
            return;
        }
        if (throwable instanceof ServerException) {
            String message = ((ServerException) throwable).getErrorMessage();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showToast(getActivity2(), "\u56FD\u5BB6\u7F51\u8BC1\u767B\u5F55\u5931\u8D25");
            } else {
                ToastUtils.showToast(getActivity2(), message);
            }
        }
    }

    @Override
    public void onWechatCodeReceived(String code) {
        // Empty codes are ignored; otherwise the code goes to wechatPresenter tagged
        // WECHAT_MOBILE_APP.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        wechatPresenter.show("WECHAT_MOBILE_APP", code);
    }

    @Override
    public void onCtDidReceived(String didToken, String uniCode) {
        // Both values must be non-empty before nationPresenter is called with the CT_DID_APP tag.
        if (TextUtils.isEmpty(didToken) || TextUtils.isEmpty(uniCode)) {
            return;
        }
        nationPresenter.fillAccount("CT_DID_APP", didToken, uniCode);
    }

    @Override
    public void onBindFailure(String message, boolean hideOtherLogin) {
        // The flag is recorded even before the views exist, so initViews applies it when it runs
        // later.
        showOtherLogin = !hideOtherLogin;
        // thirdPartyLayout is null until initViews runs; in that case the button text,
        // thirdPartyType and the info text are left unchanged as well.
        if (thirdPartyLayout == null) {
            return;
        }
        if (hideOtherLogin) {
            thirdPartyLayout.setVisibility(View.GONE);
        } else {
            thirdPartyLayout.setVisibility(View.VISIBLE);
        }
        dispatchPhoneText(LocalizedStrings.get("ep_sdk_login_and_bind", getString(StringIds4.epassport_login_bind_text)));
        // From now on startLogin and loginWithCode pass wechatPresenter.getTitle() along with each
        // login.
        thirdPartyType = "THIRDPARTY_WX";
        wxInfoView.setVisibility(View.VISIBLE);
        wxInfoView.setText("\u8BF7\u767B\u5F55\u60A8\u7684\u8D26\u53F7\u4E0E\u5FAE\u4FE1\u7ED1\u5B9A\uFF0C\u4EE5\u4FBF\u4E0B\u6B21\u4F7F\u7528\u5FAE\u4FE1\u767B\u5F55");
    }

    @Override
    public void onNationBindFailure(String message, boolean hideOtherLogin) {
        showOtherLogin = !hideOtherLogin;
        if (thirdPartyLayout == null) {
            return;
        }
        if (hideOtherLogin) {
            thirdPartyLayout.setVisibility(View.GONE);
        } else {
            thirdPartyLayout.setVisibility(View.VISIBLE);
        }
        // Mirrors onBindFailure, but uses the plain bind text and THIRDPARTY_NATION, so later
        // logins pass nationPresenter.getPhoneNumber().
        dispatchPhoneText(getString(StringIds4.epassport_login_bind_text));
        thirdPartyType = "THIRDPARTY_NATION";
        wxInfoView.setVisibility(View.VISIBLE);
        wxInfoView.setText("\u8BF7\u767B\u5F55\u60A8\u7684\u8D26\u53F7\u4E0E\u56FD\u5BB6\u7F51\u8BC1\u7ED1\u5B9A\uFF0C\u4EE5\u4FBF\u4E0B\u6B21\u4F7F\u7528\u56FD\u5BB6\u7F51\u8BC1\u767B\u5F55");
    }

    @Override
    public void onAccountInfo(AccountInfoNew accountInfoNew, String thirdPartyInfo) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Set before the launch so that a token arriving while the launched activity is open is
        // held in pendingToken and not acted on.
        this.waitingForLoginResult = true;
        Class loginActivityClass = AccountManagerHolder.getInstance().getListClass();
        Intent intent = new Intent(getContext(), loginActivityClass);
        intent.putExtra("INTENT_KEY_ACCOUNT_INFO", accountInfoNew);
        intent.putExtra("INTENT_KEY_ACCOUNT_TOKEN", thirdPartyInfo);
        // Request code 100 is matched in onActivityResult, which resolves the held token.
        getActivity2().startActivityForResult(intent, 100);
    }

    @Override
    public void onBindSuccess(TokenBaseModel tokenBaseModel) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (RefreshTokenNotifier.getInstance().handleBindSuccess(getActivity(), tokenBaseModel)) {
            return;
        }
        showToastRes(StringIds4.epassport_login_success);
        getActivity().finish();
    }

    @Override
    public void onBindFail(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (RefreshTokenNotifier.getInstance().handleBindFail(getActivity(), throwable)) {
            return;
        }
        if (throwable instanceof ServerException) {
            showToast(((ServerException) throwable).getErrorMessage());
        }
    }

    @Override
    public void onSwitchAccount() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two trace calls bracket the whole handler, including the superclass call.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // The flag is cleared whatever the result code is; the success cascade runs only if a
            // token actually arrived meanwhile.
            waitingForLoginResult = false;
            if (getActivity2() instanceof FragmentActivity && pendingToken != null) {
                if (TextUtils.isEmpty(accountToken) || !RefreshTokenNotifier.getInstance().handleThirdPartyLoginSuccess(getActivity2(), pendingToken, accountType,accountToken)) {
                    if (!RefreshTokenNotifier.getInstance().handleLoginSuccess(getActivity2(), pendingToken)) {
                        showToastRes(StringIds4.epassport_login_success);
                        getActivity().finish();
                    }
                }
            }
            // Cleared after every request-100 result, so a held token is used at most once.
            pendingToken = null;
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    protected void startLogin(int identity, String thirdInfo, String phone, String switchAccount) {
        // Stored for the success cascade in onTokenReceived, onActivityResult and onMobileSwitch.
        this.accountType = identity;
        this.accountToken = thirdInfo;
        // The thirdPartyType value picks the call: THIRDPARTY_WX goes to onBindSuccess with
        // wechatPresenter.getTitle(), THIRDPARTY_NATION goes to onBindFailure with
        // nationPresenter.getPhoneNumber(), and any other value goes to onThirdPartyLogin.
        if (thirdPartyType.equals("THIRDPARTY_WX") && wechatPresenter != null) {
            loginPresenter.onBindSuccess(identity, thirdInfo, phone, switchAccount, wechatPresenter.getTitle());
        } else if (thirdPartyType.equals("THIRDPARTY_NATION") && nationPresenter != null) {
            loginPresenter.onBindFailure(identity, thirdInfo, phone, switchAccount, nationPresenter.getPhoneNumber());
        } else {
            loginPresenter.onThirdPartyLogin(identity, thirdInfo, phone, switchAccount);
        }
    }

    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    @Override
    public void onPageShown() {

    }

    protected void loginWithCode(String account, String password, boolean remember, int loginMode) {
        // Same switch as startLogin: THIRDPARTY_WX calls onPhoneLogin with the title,
        // THIRDPARTY_NATION calls onAccountLogin with the phone number, and any other value calls
        // onSmsLogin.
        if (thirdPartyType.equals("THIRDPARTY_WX") && wechatPresenter != null) {
            loginPresenter.onPhoneLogin(account, password, remember, loginMode, wechatPresenter.getTitle());
        } else if (thirdPartyType.equals("THIRDPARTY_NATION") && nationPresenter != null) {
            loginPresenter.onAccountLogin(account, password, remember, loginMode, nationPresenter.getPhoneNumber());
        } else {
            loginPresenter.onSmsLogin(account, password, remember, loginMode);
        }
    }

    protected void initViews(View view) {
        pageAdapter = new LoginPagerAdapter(getChildFragmentManager(), showInterCode, rememberPassword);
        // The pages report logins back through loginWithCode and, via the callback below, through
        // startLogin.
        pageAdapter.setLoginAction(this::loginWithCode);
        pageAdapter.setLoginTabCallback(new MobileLoginCallback() {
            @Override
            public void onRequestSmsCode(int versionCode, String verifyUrl) {
                // smsSending is false for SMS-code requests and true for voice-code requests;
                // onComplete resets the mobile countdown only while it is false.
                smsSending = false;
                loginPresenter.onError(versionCode, verifyUrl);
            }

            @Override
            public void onRequestVoiceCode(int versionCode, String verifyUrl) {
                smsSending = true;
                loginPresenter.onNeedVerify(versionCode, verifyUrl);
            }

            @Override
            public void onLogin(int versionCode, String thirdInfo, String phone, String switchAccount) {
                LoginFragment.this.startLogin(versionCode, thirdInfo, phone, switchAccount);
            }
        });
        viewPager = view.findViewById(R.id.login_view_pager);
        viewPager.setAdapter(pageAdapter);
        tabIndicator = view.findViewById(R.id.title_ti);
        // The indicator is bound after the pager has its adapter.
        tabIndicator.setViewPager(viewPager);
        closeButton = view.findViewById(R.id.close_btn);
        if (hideClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        // throttleFirst keeps only the first click in each one-second window, so rapid taps close
        // the activity once.
        ViewClicks.clicks(closeButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginFragment.this::onCloseClicked);
        registerWarningView = view.findViewById(R.id.register_warning_tv);
        // A plain click listener is always set; when registration is visible, a throttled click
        // stream is also subscribed, and both lead to goToSignUpIfNeeded.
        registerWarningView.setOnClickListener(this::onRegisterWarningClicked);
        if (EngineHolder2.instance.isRegisterVisible()) {
            registerWarningView.setVisibility(View.VISIBLE);
            registerWarningView.setClickable(true);
            ViewClicks.clicks(registerWarningView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(LoginFragment.this::onRegisterWarningConfirmed);
            registerWarningView.setTextColor(EngineHolder2.instance.getThemeColor());
        } else {
            registerWarningView.setVisibility(View.GONE);
        }
        thirdPartyLayout = view.findViewById(R.id.third_party_layout);
        // Applies the flag from onCreate or from an earlier bind-failure callback.
        if (showOtherLogin) {
            thirdPartyLayout.setVisibility(View.VISIBLE);
        } else {
            thirdPartyLayout.setVisibility(View.GONE);
        }
        ConstraintLayout wxView = view.findViewById(R.id.wx_login_layout);
        if (ApiServiceHolder.isWxLoginEnabled()) {
            wxView.setVisibility(View.VISIBLE);
        } else {
            wxView.setVisibility(View.GONE);
        }
        ConstraintLayout nationView = view.findViewById(R.id.nation_login_layout);
        if (ApiServiceHolder.isNationLoginEnabled()) {
            nationView.setVisibility(View.VISIBLE);
        } else {
            nationView.setVisibility(View.GONE);
        }
        View wxIcon = view.findViewById(R.id.wx_login_icon);
        ViewClicks.clicks(wxIcon)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(LoginFragment.this::onWxIconClicked);
        View nationIcon = view.findViewById(R.id.nation_login_icon);
        ViewClicks.clicks(nationIcon)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(LoginFragment.this::onNationIconClicked);
        // thirdPartyLayout and wxInfoView are both assigned during this call, so once the
        // bind-failure callbacks see a non-null thirdPartyLayout, wxInfoView is set too.
        wxInfoView = view.findViewById(R.id.wx_info_layout);
    }

    private boolean smsSending = false;

    private void onCloseClicked(Void dummy) {
        finishActivity();
    }

    private void onRegisterWarningClicked(View unused) {
        goToSignUpIfNeeded();
    }

    private void onNationIconClicked(Void aVoid) {
        nationPresenter.clearInputs();
    }

    private void onWxIconClicked(Void dummy) {
        wechatPresenter.reset();
    }

    private void onRegisterWarningConfirmed(Void a) {
        goToSignUpIfNeeded();
    }

    private void notifyCodeSent() {
        if (pageAdapter == null || pageAdapter.getFragments() == null) {
            return;
        }
        // Only MobileLoginFragment pages have a countdown to reset; other page types are skipped.
        for (Fragment fragment : pageAdapter.getFragments()) {
            if (fragment instanceof MobileLoginFragment) {
                ((MobileLoginFragment) fragment).resetCountdown();
            }
        }
    }

    /**
     * SMS-sent callback. The countdown reset runs whether or not the notifier consumed the event,
     * but only for the onRequestSmsCode path. The toast appears only when the event was not consumed.
     */
    @Override
    public void onComplete() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (RefreshTokenNotifier.getInstance().handleCodeSent(getActivity())) {
            if (!smsSending) {
                notifyCodeSent();
            }
            return;
        }
        showToast(LocalizedStrings.get("ep_sdk_sms_sent", getString(StringIds4.epassport_login_send_sms_success)));
        if (!smsSending) {
            notifyCodeSent();
        }
    }

    @Override
    public void onMobileSwitch(MobileInfoNew mobileInfoNew, MobileSwitchResponse switchResponse, String accountToken, String originalAccountToken) {
        // The validator runs the same success cascade as onTokenReceived and returns true whatever
        // the outcome.
        AccountChooseFragment.showFragment(getChildFragmentManager(), null, mobileInfoNew, switchResponse, accountToken, originalAccountToken, new TokenValidator() {
            @Override
            public boolean isValid(TokenBaseModel tokenBaseModel) {
                // Without a FragmentActivity host the token is ignored, but it is still reported
                // as valid.
                if (getActivity() instanceof FragmentActivity) {
                    if (TextUtils.isEmpty(LoginFragment.this.accountToken) || !RefreshTokenNotifier.getInstance().handleThirdPartyLoginSuccess(getActivity2(), tokenBaseModel, accountType, LoginFragment.this.accountToken)) {
                        if (!RefreshTokenNotifier.getInstance().handleLoginSuccess(getActivity2(), tokenBaseModel)) {
                            showToastRes(StringIds4.epassport_login_success);
                            getActivity().finish();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Dialog listener: opens sign-up, then finishes this activity if it is still usable.
     */
    private void goToSignUp(DialogInterface dialogInterface, int i) {
        EPassportSdkManager.startSignUpActivity(getContext());
        finishActivity();
    }

    private void dispatchPhoneText(String text) {
        if (pageAdapter == null || pageAdapter.getFragments() == null) {
            return;
        }
        // Both login page types receive the same button text.
        for (Fragment fragment : pageAdapter.getFragments()) {
            if (fragment instanceof MobileLoginFragment) {
                ((MobileLoginFragment) fragment).setLoginButtonText(text);
            } else if (fragment instanceof AccountLoginFragment) {
                ((AccountLoginFragment) fragment).setLoginButtonText(text);
            }
        }
    }

    private void goToSignUpIfNeeded() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The notifier may take over the not-registered case; otherwise sign-up opens and this
        // screen stays open, unlike goToSignUp.
        if (RefreshTokenNotifier.getInstance().handleNotRegistered(getActivity())) {
            return;
        }
        EPassportSdkManager.startSignUpActivity(getContext());
    }

    private void finishActivity() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void showToastRes(@StringRes int strRes) {
        ToastUtils.showSafely(getContext(), getString(strRes));
    }

}
