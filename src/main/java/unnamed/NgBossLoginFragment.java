/*
 * A login screen with two tabs, verify code and account password, hosted in a LoginWidget inside
 * the inflated layout. onInitContentView inflates the binding and then calls initView. initView
 * creates the presenter with loginCallback as its view, builds both login views, restores the
 * saved account and phone, and wires up the agreement checkboxes and links. Login and code-send
 * actions call AuthRequestKt with loginPresenter, and the results come back through loginCallback.
 * On success, setAccountUser stores the token and user id and opens the store selector. The
 * agreement state is a default SharedPrefs flag that both checkboxes write and onResume applies
 * again.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.ng.business.account.ui.widget.AccountPasswordLoginView;
import com.sankuai.ng.business.account.ui.widget.BaseLoginView;
import com.sankuai.ng.business.account.ui.widget.CodeSender;
import com.sankuai.ng.business.account.ui.widget.LoginWidget;
import com.sankuai.ng.business.account.ui.widget.UserAgreementView;
import com.sankuai.ng.business.account.ui.widget.VerifyCodeLoginView;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.model.ProtocolTO;
import com.sankuai.rms.kmp.account.common.model.AccountUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class NgBossLoginFragment extends BaseLoginFragment {
    /**
     * Created in initView and null until onInitContentView has run.
     */
    private AccountLoginPresenter loginPresenter;
    /**
     * Holds the code-send callback until the presenter reports a result. refresh completes it with
     * success, showErrorMessage with failure, and either one clears it so it fires once.
     */
    private CodeSender.SendCallback pendingCallback;
    private FragmentLoginBinding binding;
    private LoginWidget loginWidget;
    private AccountPasswordLoginView accountPasswordLoginView;
    private VerifyCodeLoginView verifyCodeLoginView;
    /**
     * The joined protocol titles built by setupAgreements. They are used in the toast shown when a
     * code is requested without agreement, and stay empty until protocols are applied.
     */
    private String protocolText = "";
    /**
     * Holds the log-view tap subscription; onDestroyView clears it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The view given to the presenter. Each callback reaches back into the fragment through
     * NgBossLoginFragment.this.
     */
    private final AccountUserView loginCallback = new SimpleAccountUserView() {
        @Override
        public void showMessage(int code, @NotNull String message) {
            // The failure is reported before the activity check, so it is recorded even when the
            // screen is already gone.
            LoginMonitor.INSTANCE.reportEvent(code, message, "登录失败");
            if (ActivityStateChecker.INSTANCE.isInvalid(NgBossLoginFragment.this.getActivity())) {
                return;
            }

            NgBossLoginFragment.this.showToast(message);
        }

        @Override
        public void showConfirmDialog(int code, @NotNull String message, @Nullable String url, @Nullable Integer type) {
        }

        @Override
        public void setAccountUser(@NotNull AccountUser user) {
            // Wraps the returned token and account id in a TokenBaseModel, then reads them back
            // from it to set the login token and the user id.
            TokenBaseModel tokenMode = new TokenBaseModel();
            AccessToken token = new AccessToken();
            token.setAccessToken(user.getToken());
            tokenMode.setAccessToken(token);
            AccountInfo accountInfo = new AccountInfo();
            // The long account id is cast to int, so an id above Integer.MAX_VALUE wraps to a
            // different value.
            accountInfo.setId((int)user.getAccountId());
            tokenMode.setBizAcct(accountInfo);
            // Stores the current phone under sp_mobile_no; initView reads it back to prefill the
            // code tab.
            SharedPrefs.getNamedInstance("login_info").putString("sp_mobile_no", NgBossLoginFragment.this.getMobileNo());
            RuntimeEnv.ins().setLoginToken(tokenMode.getAccessToken().getAccessToken());
            int bizAcctId = tokenMode.getBizAcct().getId();
            NgLogger.info("NgBossLoginFragment", "setUserId bizAcctId=" + bizAcctId);
            RuntimeEnv.ins().setUserId(bizAcctId);
            StoreSelectorLauncher.openStoreSelector(NgBossLoginFragment.this.requireActivity());
            UserCenter.current().setUserName(tokenMode.getBizAcct().getLogin());
            DbHelper.setLoginState(1);
            UserCenter.current().setAccountDomain(1);
        }

        @Override
        public void refresh() {
            // Treated as a successful code send: the toast is shown and any pending send callback
            // is completed once.
            NgBossLoginFragment.this.showToast("发送验证码成功");
            if (NgBossLoginFragment.this.pendingCallback != null) {
                NgBossLoginFragment.this.pendingCallback.onSuccess();
                NgBossLoginFragment.this.pendingCallback = null;
            }

        }

        @Override
        public void showErrorMessage(int code, String message) {
            NgBossLoginFragment.this.dismissLoading();
            // While a code send is pending, the error goes to its callback instead of a toast.
            // Otherwise the message is shown directly.
            if (NgBossLoginFragment.this.pendingCallback != null) {
                NgBossLoginFragment.this.pendingCallback.onFailure(message);
                NgBossLoginFragment.this.pendingCallback = null;
            } else {
                NgBossLoginFragment.this.showToast(message);
            }

        }

        @Override
        public void dismiss() {
            NgBossLoginFragment.this.dismissLoading();
        }

        @Override
        public void showLoading() {
            NgBossLoginFragment.this.showLoading();
        }

        @Override
        public FragmentActivity getHostActivity() {
            return NgBossLoginFragment.this.getHostActivity();
        }
    };

    /**
     * Parses the selected country code. For example, "+852" becomes 852. It falls back to 86 when
     * the view is missing or the text is not a number.
     */
    private int getCountryCodeNumber() {
        if (this.verifyCodeLoginView == null) return 86;
        String codeStr = this.verifyCodeLoginView.getCountryCode();
        try {
            return Integer.parseInt(codeStr.replace("+", "").trim());
        } catch (NumberFormatException e) {
            return 86;
        }
    }

    private void onSendCodeClicked(CodeSender.SendCallback callback) {
        // The callback is stored before anything else so that sendVerifyCode or a later presenter
        // result can complete it. Without agreement, it fails at once with an empty message and is
        // cleared.
        pendingCallback = callback;
        if (!verifyCodeLoginView.getUserAgreementView().isChecked()) {
            showToast("请阅读并同意" + protocolText);
            callback.onFailure("");
            pendingCallback = null;
            return;
        }
        sendVerifyCode();
    }

    private void onPasswordAgreementChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checkboxes write the same flag and update the widget, so the two tabs keep the same
        // checked state.
        SharedPrefs.getDefaultInstance().putBoolean("sp_confirm_login_user_protocol", isChecked);
        loginWidget.setAgreementChecked(isChecked);
    }

    private void onCodeAgreementChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPrefs.getDefaultInstance().putBoolean("sp_confirm_login_user_protocol", isChecked);
        loginWidget.setAgreementChecked(isChecked);
    }

    private void onProtocolsUpdated(List<ProtocolTO> protocols) {
        // An empty update is ignored, so the agreement text already set from the defaults in
        // initView stays in place.
        if (!CollectionHelper.isEmpty(protocols)) {
            setupAgreements(protocols);
        }
    }

    private void onPasswordAgreementLinkClicked(String url) {
        // Rapid repeat taps are filtered out, so one tap opens the page once.
        if (!ClickGuard.isFastClick()) {
            H5UrlResolver.openPage(getActivity(), url);
        }
    }

    private void onCodeAgreementLinkClicked(String url) {
        if (!ClickGuard.isFastClick()) {
            H5UrlResolver.openPage(getActivity(), url);
        }
    }

    private void showHistoryAccounts(List<String> accounts) {
        // Does nothing when the password view is missing or there are no saved accounts.
        if (accountPasswordLoginView == null || CollectionHelper.isEmpty(accounts)) return;
        List<HistoryAccount> historyAccounts = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            // Each entry gets its list index, so the stored order is kept in the dropdown.
            historyAccounts.add(new HistoryAccount(accounts.get(i), i));
        }
        accountPasswordLoginView.setHistoryAccounts(historyAccounts);
    }

    /**
     * Builds the agreement sentence and one link item per protocol, then gives the same text and
     * items to both login views.
     */
    private void setupAgreements(List<ProtocolTO> protocols) {
        if (CollectionHelper.isEmpty(protocols)) return;

        StringBuilder prefix = new StringBuilder(getString(LoginStrings.ng_login_notification1));
        List<UserAgreementView.AgreementItem> items = new ArrayList<>();
        StringBuilder protocolBuilder = new StringBuilder();

        // Titles are joined as 《A》、《B》和《C》
        for (int i = 0; i < protocols.size(); i++) {
            ProtocolTO protocol = protocols.get(i);
            String title = "《" + protocol.getTitle() + "》";
            // Each link points to the protocol page, keyed by that protocol's type.
            String url = H5UrlResolver.resolveHostUrl("/web/fe.rms-app/protocol.html#/" + protocol.getType());
            protocolBuilder.append(title);
            items.add(new UserAgreementView.AgreementItem(title, url));
            // With two protocols, i=0 equals size-2 and gets 和, giving 《A》和《B》. With one protocol,
            // no separator is added.
            if (i < protocols.size() - 2) {
                protocolBuilder.append("、");
            } else if (i == protocols.size() - 2) {
                protocolBuilder.append("和");
            }
        }

        // Kept in a field so onSendCodeClicked can name the same titles in its toast.
        protocolText = protocolBuilder.toString();
        prefix.append(protocolText);

        if (accountPasswordLoginView != null && accountPasswordLoginView.getUserAgreementView() != null) {
            accountPasswordLoginView.getUserAgreementView().setAgreement(prefix.toString(), items);
            accountPasswordLoginView.getUserAgreementView().setOnAgreementClickListener(this::onPasswordAgreementLinkClicked);
        }

        if (verifyCodeLoginView != null && verifyCodeLoginView.getUserAgreementView() != null) {
            verifyCodeLoginView.getUserAgreementView().setAgreement(prefix.toString(), items);
            verifyCodeLoginView.getUserAgreementView().setOnAgreementClickListener(this::onCodeAgreementLinkClicked);
        }
    }

    private void initView() {
        // The presenter takes loginCallback as its view, so every result below arrives through
        // that object.
        loginPresenter = EnvRegistry.instance.get(EnvironmentApi.instance.init()).createRequest(loginCallback);

        List<CountryCodeOption> countryCodes = new ArrayList<>();
        for (int i = 0; i < CountryCodeConfig.items.size(); i++) {
            InterCodeItem item = CountryCodeConfig.items.get(i);
            // Each option records its index in CountryCodeConfig.items.
            countryCodes.add(new CountryCodeOption(item.getName(), item.getCode(), i));
        }

        accountPasswordLoginView = new AccountPasswordLoginView(getActivity());
        accountPasswordLoginView.setShowMerchantNumberInput(false);
        accountPasswordLoginView.setShowRememberPassword(false);
        accountPasswordLoginView.setShowForgotPassword(false);
        // Inflated with no parent and then handed to the password view as its custom bottom area,
        // which holds the forgot-password and help buttons.
        View bottomView = LayoutInflater.from(getContext())
                .inflate(LoginLayouts.ng_forgot_password_layout, null, false);
        View btnForget = bottomView.findViewById(LoginIds.ng_forget);
        btnForget.setOnClickListener(this::onForgetPasswordClicked);
        View btnHelp = bottomView.findViewById(LoginIds.ng_forget_help);
        btnHelp.setOnClickListener(this::onHelpClicked);
        accountPasswordLoginView.setCustomBottomView(bottomView);
        accountPasswordLoginView.setLoginClickListener(v -> onPasswordLoginClick(v));

        verifyCodeLoginView = new VerifyCodeLoginView(getActivity());
        verifyCodeLoginView.setShowMerchantNumberInput(false);
        verifyCodeLoginView.setShowForgotPassword(false);
        verifyCodeLoginView.setShowRememberPassword(false);
        verifyCodeLoginView.setShowCountryCode(true);
        verifyCodeLoginView.setCountryCodeData(countryCodes);
        verifyCodeLoginView.setOnCodeSentListener(callback -> onSendCodeClicked(callback));
        verifyCodeLoginView.setLoginClickListener(v -> onCodeLoginClick(v));

        loginWidget = new LoginWidget(getContext());

        List<String> tabs = Arrays.asList(
                ResourceUtils.getString(LoginStrings.epassport_login_use_captcha),
                ResourceUtils.getString(LoginStrings.epassport_login_use_password)
        );

        // Titles and views are paired by index: the code tab comes first and the password tab
        // second, so both lists must keep the same order.
        loginWidget.setup(tabs, Arrays.asList(new BaseLoginView[]{verifyCodeLoginView, accountPasswordLoginView}));
        loginWidget.setGestureEnabled(true);
        loginWidget.setTabInnerCenter(false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. This needs binding, which
        // onInitContentView sets before calling initView.
        binding.loginContainer.addView(loginWidget, new ViewGroup.LayoutParams(-1, -2));

        LoginViewIds.setPersonalPasswordIds(loginWidget, accountPasswordLoginView);
        LoginViewIds.setPersonalSmsIds(loginWidget, verifyCodeLoginView);

        List<String> savedAccounts = HistoryAccountStore.getAllHistoryAccounts();
        if (!CollectionHelper.isEmpty(savedAccounts)) {
            // The first saved account prefills the field, and the whole list feeds the dropdown.
            accountPasswordLoginView.setAccount(savedAccounts.get(0));
            showHistoryAccounts(savedAccounts);
        }

        // Reads the phone that setAccountUser saved after the last successful login.
        String savedPhone = SharedPrefs.getNamedInstance("login_info").getString("sp_mobile_no");
        if (!TextUtil.isEmpty(savedPhone)) {
            verifyCodeLoginView.setPhone(savedPhone);
        }

        if (accountPasswordLoginView.getUserAgreementView() != null) {
            accountPasswordLoginView.getUserAgreementView().setOnCheckedChangeListener(this::onPasswordAgreementChanged);
        }
        if (verifyCodeLoginView.getUserAgreementView() != null) {
            verifyCodeLoginView.getUserAgreementView().setOnCheckedChangeListener(this::onCodeAgreementChanged);
        }

        // The defaults are applied right away, so the agreement text is present before the
        // observed list arrives.
        List<ProtocolTO> defaultProtocols = ((LoginViewModel) this.getViewModel()).getDefaultProtocols();
        setupAgreements(defaultProtocols);

        ((LoginViewModel) this.getViewModel()).getProtocols().observe(this, this::onProtocolsUpdated);

        // Ten taps on the log view upload the logs
        try {
            // buffer(10) emits once for every ten taps, so taps 10, 20, 30 and so on each upload
            // logs. There is no time window, so the taps can be spread out. Errors are logged and
            // do not propagate.
            subscriptions.add(ViewClickEvents.clicks(binding.logView)
                    .buffer(10)
                    .subscribe(new Observer<List<Void>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ELog.error("LoginLogan", e);
                        }

                        @Override
                        public void onNext(List<Void> voids) {
                            FloatingDebugPanel.instance.uploadLogs();
                        }
                    }));
        } catch (Exception e) {
            ELog.error("LoginLogan", e);
        }
    }

    @Override
    public void onVerifyCodeSent(String code, boolean isPoiAuth) {
        // Passes the received code in the bundle under "code" when opening BindContainerFragment.
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        this.startPage(BindContainerFragment.class, bundle);
    }

    public void loginWithPassword() {
        // The password login stops with a toast unless the password view's agreement is checked.
        if (!accountPasswordLoginView.isProtocolChecked()) {
            showToast("请阅读并同意《服务协议》和《隐私政策》");
            return;
        }
        Analytics.reportClick("b_eco_6m7458ir_mc", this.getPageCid());
        // Each login path starts the monitor with its own number: 1 for password, 2 for code and 5
        // for WeChat.
        LoginMonitor.INSTANCE.startMonitor(1);
        SharedPrefs.getDefaultInstance().putBoolean("SecondResale", true);
        AuthRequestKt.loginWithPassword(loginPresenter, accountPasswordLoginView.getAccount(),
                accountPasswordLoginView.getPassword(), false, "");
    }

    public void onEnterpriseLoginClicked(View v) {
        // The account dropdown is closed before leaving the screen. The new page then gets this
        // fragment's view model.
        if (accountPasswordLoginView != null && accountPasswordLoginView.getAccountDropDown() != null) {
            accountPasswordLoginView.getAccountDropDown().dismiss();
        }
        EnterpriseLoginFragment fragment = (EnterpriseLoginFragment) this.startPage(EnterpriseLoginFragment.class, null);
        fragment.setViewModel(this.getViewModel());
    }

    public void onForgetPasswordClicked(View v) {
        Analytics.reportClick("b_eco_zwm1ksc8_mc", this.getPageCid());
        Bundle bundle = new Bundle();
        // Opens the identity check page with account_type 1.
        bundle.putInt("account_type", 1);
        this.startPage(IdentityCheckFragment.class, bundle);
    }

    public void loginWithCode() {
        // Unlike the password path, this one returns quietly when its view is missing.
        if (verifyCodeLoginView == null) return;
        if (!verifyCodeLoginView.getUserAgreementView().isChecked()) {
            showToast("请阅读并同意《服务协议》和《隐私政策》");
            return;
        }
        Analytics.reportClick("b_eco_kwbap6eq_mc", this.getPageCid());
        LoginMonitor.INSTANCE.startMonitor(2);
        SharedPrefs.getDefaultInstance().putBoolean("SecondResale", true);
        int countryCode = this.getCountryCodeNumber();
        String phone = this.getMobileNo();
        AuthRequestKt.loginWithVerifyCode(loginPresenter, countryCode, phone,
                verifyCodeLoginView.getCode(), "");
    }

    public void sendVerifyCode() {
        String phone = this.getMobileNo();
        // The phone needs at least 6 characters; getMobileNo returns "" when the view is missing,
        // so that case fails here too. A short phone fails the pending callback with an empty
        // message and clears it.
        if (!phone.isEmpty() && phone.length() >= 6) {
            int countryCode = this.getCountryCodeNumber();
            AuthRequestKt.sendVerifyCode(loginPresenter, countryCode, phone, "");
        } else {
            this.showToast("请输入正确的手机号");
            if (pendingCallback != null) {
                pendingCallback.onFailure("");
                pendingCallback = null;
            }
        }
    }

    public void onWechatLoginClicked(View v) {
        // Reads the stored agreement flag rather than a checkbox, because this button belongs to
        // neither tab.
        Boolean isChecked = SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_login_user_protocol");
        if (!isChecked) {
            showToast("请阅读并同意《服务协议》和《隐私政策》");
            return;
        }
        Analytics.reportClick("b_eco_m2zuatgv_mc", this.getPageCid());
        LoginMonitor.INSTANCE.startMonitor(5);
        getMobilePresenter().startLogin();
    }

    @Override
    public String getMobileNo() {
        return verifyCodeLoginView != null
                ? verifyCodeLoginView.getPhone()
                : "";
    }

    @Override
    public void onComplete() {
    }

    @Override
    protected String getPageCid() {
        // The page id follows the tab currently shown, and it is empty before initView has built
        // the widget.
        if (loginWidget == null) return "";
        BaseLoginView currentView = loginWidget.getCurrentLoginView();
        if (currentView instanceof AccountPasswordLoginView) return "c_eco_gbdiaeiw";
        if (currentView instanceof VerifyCodeLoginView) return "c_eco_izo3o3qz";
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dropdown and clears the subscriptions, so the tap stream does not outlive the
        // view.
        if (accountPasswordLoginView != null && accountPasswordLoginView.getAccountDropDown() != null) {
            accountPasswordLoginView.getAccountDropDown().dismiss();
        }
        subscriptions.clear();
    }

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist before initView, because initView adds the widget to
        // binding.loginContainer.
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setHandler(this);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads protocols on every resume and applies the stored agreement flag to the widget
        // again.
        getViewModel().loadProtocols(false);
        if (loginWidget != null) {
            Boolean isChecked = SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_login_user_protocol");
            loginWidget.setAgreementChecked(isChecked);
        }
    }

    private void onPasswordLoginClick(View v) {
        loginWithPassword();
    }

    private void onCodeLoginClick(View v) {
        loginWithCode();
    }

    public void onHelpClicked(View view) {
        ToastUtil.INSTANCE.showToast("帮助待接入");
    }

    @Override
    public void onWechatAuthError() {
        this.showToast("微信授权失败，请重试");
    }
}
