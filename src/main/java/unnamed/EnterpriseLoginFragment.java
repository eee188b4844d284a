/*
 * Builds a two-tab login screen, with a verification-code tab and an account/password tab, inside
 * a LoginWidget. Clicks send login and SMS-code requests through loginTask, and the results come
 * back in loginCallback. On a successful login, loginCallback parses the raw token and stores the
 * user id, token and phone. If a merchant id was entered, it then has merchantSelector select that
 * merchant and opens the main screen once the merchant loads. onInitView must create binding and
 * loginTask before initView runs, and the agreement text is built from the view model's protocol
 * list.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.ng.business.account.ui.widget.AccountPasswordLoginView;
import com.sankuai.ng.business.account.ui.widget.BaseLoginView;
import com.sankuai.ng.business.account.ui.widget.CodeSender;
import com.sankuai.ng.business.account.ui.widget.LoginWidget;
import com.sankuai.ng.business.account.ui.widget.UserAgreementView;
import com.sankuai.ng.business.account.ui.widget.VerifyCodeLoginView;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.login.model.ProtocolTO;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.rms.kmp.account.common.model.AccountUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnterpriseLoginFragment extends BaseLoginFragment {
    /**
     * Created in onInitView; initView adds the login widget to binding.loginContainer, so it must
     * run after inflation.
     */
    private EnterpriseLoginBinding binding;

    /**
     * Hosts both login views as tabs; it stays null until initView, which is why
     * getCurrentMerchantId checks it.
     */
    private LoginWidget loginWidget;

    private AccountPasswordLoginView passwordLoginView;

    private VerifyCodeLoginView verifyCodeLoginView;

    // 发送验证码的回调
    private CodeSender.SendCallback codeSentCallback;

    /**
     * Built in onInitView for the current environment with loginCallback attached; every
     * AuthRequestKt call passes it, and its results arrive in loginCallback.
     */
    private AccountLoginPresenter2 loginTask;

    /**
     * Handles merchant selection after login; onDestroyView calls logout on it.
     */
    private LoginFlowManager merchantSelector = new LoginFlowManager();

    /**
     * The joined agreement titles from showAgreements; until protocols load it is empty, so the
     * "please agree" toasts name no agreement.
     */
    private String agreementText = "";

    /**
     * Receives the results of loginTask requests: login success in setAccountUser, failures in
     * showMessage and showErrorMessage, and code-send success in refresh.
     */
    private AccountUserView loginCallback = new AccountUserView() {

        @Override
        public void showConfirmDialog(int code, @NotNull String message, @Nullable String dialogSureText, @Nullable Integer timeStamp) {
        }

        @Override
        public void setAccountUser(@NotNull AccountUser user) {
            // 依赖登录结果 设置用户信息
            TokenBaseModel model = GsonUtils.fromJson(user.getRawData(), TokenBaseModel.class);
            // If the raw data does not parse into a token model, a failure toast is shown and
            // nothing is stored.
            if (model == null) {
                showMessage(-1, "登录失败,请重试");
                return;
            }
            UserCenter.getInstance2().setUserName(model.getBizAcct().getLogin());
            UserCenter.getInstance2().setAccountDomain(2);
            db.setAccountDomain(2);
            int userId = model.getBizAcct().getId();
            Logger10.info("EnterpriseLoginFragment", "setUserId bizAcctId=" + userId);
            RuntimeEnv.ins().setUserId(userId);
            RuntimeEnv.ins().setLoginToken(model.getAccessToken().getAccessToken());
            //  持久化当前登录用户手机号
            String phone = getPhone();
            // Only a non-empty phone is saved; initView reads this key back to prefill the code
            // login tab.
            if (!StringUtils1.isEmpty(phone)) {
                SharedPrefs.getNamedInstance("login_info").putString3("sp_enterprise_mobile_no", phone);
            }
            // The user data is already stored at this point; the steps below show loading and
            // dialogs, so they are skipped once the activity is going away.
            if (requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                return;
            }
            // Taken from whichever tab is current. When it is empty, login ends here with the
            // token stored but no navigation.
            String merchantNo = getCurrentMerchantId();
            if (StringUtils2.isNotEmpty(merchantNo)) {
                RuntimeEnv.ins().setMerchantNo(merchantNo);
                // Captured here so onMerchantLoaded can hand the token to the main activity.
                String accessToken = model.getAccessToken().getAccessToken();
                // 选门店
                showLoading();
                // Every callback below dismisses the loading shown just before this call, whatever
                // the outcome.
                merchantSelector.selectMerchant(new SelectMerchantVO(null, merchantNo, null, null),
                        new LoginFlowManager.SelectCallback() {
                            @Override
                            public void onSelected(@NotNull String s, @NotNull SelectMerchantVO selectMerchantVO) {
                                dismissLoading();
                                merchantSelector.showResaleDialog(s, selectMerchantVO, EnterpriseLoginFragment.this);
                            }

                            @Override
                            public void onAccountError(int i, @Nullable String s) {
                                dismissLoading();
                                showToast(s);
                            }

                            @Override
                            public void onFreezeMessage(@NotNull String s) {
                                dismissLoading();
                                // A frozen-account message gets a dialog whose button returns to
                                // the login activity; getActivity is checked because the fragment
                                // may already be detached when the button is pressed.
                                showDialog(s, "退出", new DialogCallback() {
                                    @Override
                                    public void onDialog(Dialog dialog) {
                                        FragmentActivity activity = getActivity();
                                        if (activity != null) {
                                            JumpEntry.gotoLoginActivity(activity);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNetworkError(int i, @Nullable String s) {
                                dismissLoading();
                                showToast(s);
                            }

                            @Override
                            public void onLoginMessage(@NotNull String s) {
                                dismissLoading();
                                Logger10.e("EnterpriseLoginFragment", "onLoginTokenInvalid: " + s);
                                showDialog(s, "我知道了", new DialogCallback() {
                                    @Override
                                    public void onDialog(Dialog dialog) {
                                        FragmentActivity activity = getActivity();
                                        if (activity != null) {
                                            JumpEntry.gotoLoginActivity(activity);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onMerchantLoaded(@NotNull MerchantTO merchant) {
                                dismissLoading();
                                JumpEntry.gotoMainActivityWithUriAndFrom(getActivity(), accessToken, null, "login");
                            }
                        }, true);
            }
        }

        @Override
        public void showLoading() {
            // The outer class must be named explicitly, because an unqualified call would resolve
            // to this same method and recurse.
            EnterpriseLoginFragment.this.showLoading();
        }

        @Override
        public void dismiss() {
            dismissLoading();
        }

        @Override
        public void showMessage(int code, @NotNull String message) {
            // The event is reported before the activity check, so a failure is recorded even when
            // no toast can be shown.
            LoginMonitor.instance.reportEvent(code, message, "登录失败");
            if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
                return;
            }
            showToast(message);
        }

        @Override
        public void showErrorMessage(int code, @NotNull String message) {
            // Forwards the message to the pending send callback if a code request stored one;
            // otherwise only loading is dismissed.
            dismiss();
            if (codeSentCallback != null) {
                codeSentCallback.onFailure(message);
            }
        }

        @Override
        public void refresh() {
            // Shows a "code sent" toast, then lets the pending send callback start its own success
            // handling.
            showToast("发送验证码成功");
            if (codeSentCallback != null) {
                codeSentCallback.onSuccess();
            }
        }
    };

    /**
     * 真正去请求发送短信验证码的地方
     */
    private void requestVerifyCode(CodeSender.SendCallback callback) {
        // The callback is stored before the agreement check so that loginCallback can answer it
        // later. If the box is unchecked, the callback fails at once with an empty message and no
        // request is sent.
        this.codeSentCallback = callback;

        // 未勾选服务协议的时候，发送验证码时进行提示
        if (!this.verifyCodeLoginView.getUserAgreementView().isChecked()) {
            showToast("请阅读并同意" + agreementText);
            callback.onFailure("");
            return;
        }

        requestSmsCode();
    }

    /**
     * 回填上次登录账号
     */
    private void restoreLastAccount(Boolean b) {
        // Boolean.TRUE.equals also treats a null value as "no history".
        if (!Boolean.TRUE.equals(b)) {
            return;
        }
        List<String> accountAndMerchantId = EnterprisePersistUtil.INSTANCE.getAllHistoryAccounts();
        if (CollectionUtils7.isEmpty(accountAndMerchantId)) {
            return;
        }
        // The first entry fills the account field, and the whole list feeds the account dropdown.
        String account = accountAndMerchantId.get(0);
        this.passwordLoginView.setAccount(account);
        setHistoryAccounts(accountAndMerchantId);
    }

    private void onAccountAgreementChecked(CompoundButton c, boolean b) {
        // Both tabs write the same preference key and sync the widget, so a checked box carries
        // over to the other tab and, through initView, to the next launch.
        SharedPrefs.getDefaultInstance().putBoolean2("sp_confirm_login_user_protocol", b);
        this.loginWidget.setAgreementChecked(b);
    }

    private void onCodeAgreementChecked(CompoundButton c, boolean b) {
        SharedPrefs.getDefaultInstance().putBoolean2("sp_confirm_login_user_protocol", b);
        this.loginWidget.setAgreementChecked(b);
    }

    private void onAgreementsLoaded(List value) {
        if (CollectionUtils7.isEmpty(value)) {
            return;
        }
        showAgreements(value);
    }

    private void openAccountAgreement(String u) {
        // Rapid repeated taps are dropped, so one click opens one page.
        if (ClickGuard.isFastClick()) {
            return;
        }
        WebNavigator2.openPage(getActivity(), u);
    }

    private void openCodeAgreement(String u) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        WebNavigator2.openPage(getActivity(), u);
    }

    /**
     * Builds one sentence of linked titles and applies it to both tabs, together with a click
     * handler that opens the tapped URL.
     */
    private void showAgreements(List<ProtocolTO> agreements) {
        if (CollectionUtils7.isEmpty(agreements)) {
            return;
        }
        StringBuilder sb = new StringBuilder(getString(R.string.ng_login_notification1));
        List<UserAgreementView.AgreementItem> agreementItems = new ArrayList<>();
        StringBuilder textBuilder = new StringBuilder();
        for (int i = 0; i < agreements.size(); i++) {
            ProtocolTO l = agreements.get(i);
            String name = "《" + l.getTitle() + "》";
            // Each title links to a fixed protocol page, keyed by the protocol type and resolved
            // against the host.
            final String url = WebNavigator2.resolveHostUrl( "/web/fe.rms-app/protocol.html#/" + l.getType());
            textBuilder.append(name);
            agreementItems.add(new UserAgreementView.AgreementItem(
                    name,
                    url
            ));

            // Titles are joined with "、", and "和" goes before the last one. For three titles A, B,
            // C: at i=0 "、" is added, at i=1 "和", at i=2 nothing, giving 《A》、《B》和《C》. A single
            // title gets no separator.
            if (i < agreements.size() - 2) {
                textBuilder.append("、");
            } else if (i == agreements.size() - 2) {
                textBuilder.append( "和");
            }
        }
        this.agreementText = textBuilder.toString();
        sb.append(agreementText);
        // The views are checked for null because protocols can arrive through the observer before
        // or after initView.
        if (this.passwordLoginView != null && this.passwordLoginView.getUserAgreementView() != null) {
            this.passwordLoginView.getUserAgreementView().setAgreement(sb.toString(), agreementItems);
            passwordLoginView.getUserAgreementView().setOnAgreementClickListener(s -> openAccountAgreement(s));
        }

        if (this.verifyCodeLoginView != null && this.verifyCodeLoginView.getUserAgreementView() != null) {
            this.verifyCodeLoginView.getUserAgreementView().setAgreement(sb.toString(), agreementItems);
            verifyCodeLoginView.getUserAgreementView().setOnAgreementClickListener(s -> openCodeAgreement(s));
        }
    }

    private void initView() {
        this.passwordLoginView = new AccountPasswordLoginView(getActivity());
        this.passwordLoginView.setShowRememberPassword(false);
        this.passwordLoginView.setShowForgotPassword(false);

        // The view is inflated with no parent because setCustomBottomView places it below the
        // password field.
        View forgetView = LayoutInflater.from(getContext()).inflate(R.layout.ng_forgot_password_layout, null, false);
        forgetView.findViewById(R.id.ng_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnterpriseLoginFragment.this.openForgotPassword(view);
            }
        });
        //"忘记密码"单独移动到密码框底部下, 比较特殊的UI
        this.passwordLoginView.setCustomBottomView(forgetView);
        this.passwordLoginView.setLoginClickListener(this::onPasswordLoginClick);

        this.verifyCodeLoginView = new VerifyCodeLoginView(getActivity());
        this.verifyCodeLoginView.setShowCountryCode(false);
        this.verifyCodeLoginView.setShowForgotPassword(false);
        this.verifyCodeLoginView.setShowRememberPassword(false);
        // Sending a code goes through requestVerifyCode, which checks the agreement before calling
        // requestSmsCode.
        this.verifyCodeLoginView.setOnCodeSentListener(this::requestVerifyCode);
        this.verifyCodeLoginView.setLoginClickListener(this::onCodeLoginClick);


        this.loginWidget = new LoginWidget(getContext());
        // Titles and views are matched by position, so the code login tab comes first.
        this.loginWidget.setup(
                Arrays.asList("验证码登录", "账号登录"),
                Arrays.asList(new BaseLoginView[]{this.verifyCodeLoginView, this.passwordLoginView})
        );
        //设置手势滑动时，页面切换
        this.loginWidget.setGestureEnabled(true);
        this.loginWidget.setTabInnerCenter(false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        binding.loginContainer.addView(this.loginWidget, new ViewGroup.LayoutParams(-1, -2));

        LoginViewIds.bindPasswordLoginIds(loginWidget, this.passwordLoginView);
        LoginViewIds.bindCodeLoginIds(loginWidget, this.verifyCodeLoginView);

        // The observer is added before setValue, so restoreLastAccount runs with the value
        // computed from the stored history.
        getViewModel().historyAccountsAvailable.observe(this, value -> restoreLastAccount(value));
        boolean hasHistoryAccount = !EnterprisePersistUtil.INSTANCE.getAllHistoryAccounts().isEmpty();
        getViewModel().historyAccountsAvailable.setValue(hasHistoryAccount);

        String mobile = SharedPrefs.getNamedInstance("login_info").getString("sp_enterprise_mobile_no");
        if (!StringUtils1.isEmpty(mobile)) {
            this.verifyCodeLoginView.setPhone(mobile);
        }
        // Restores the agreement choice saved by the checkbox listeners attached below.
        boolean isConfirmLoginPolicy = SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_login_user_protocol");
        this.loginWidget.setAgreementChecked(isConfirmLoginPolicy);
        if (this.passwordLoginView.getUserAgreementView() != null) {
            this.passwordLoginView.getUserAgreementView().setOnCheckedChangeListener((compoundButton, vaule) -> {
                onAccountAgreementChecked(compoundButton, vaule);
            });
        }
        if (this.verifyCodeLoginView.getUserAgreementView() != null) {
            this.verifyCodeLoginView.getUserAgreementView().setOnCheckedChangeListener((compoundButton, value) -> {
                onCodeAgreementChecked(compoundButton, value);
            });
        }

        // Applies any protocols already in the view model; later lists arrive through the observer
        // added in onInitView.
        showAgreements(getViewModel().getProtocols());
    }

    /**
     * Returns null before initView or for an unknown tab type; setAccountUser treats null like an
     * empty id and skips merchant selection.
     */
    public String getCurrentMerchantId() {
        if (loginWidget == null) {
            return null;
        }
        BaseLoginView currentLoginView = loginWidget.getCurrentLoginView();
        if (currentLoginView instanceof AccountPasswordLoginView) {
            return getAccountMerchantId();
        }
        if (currentLoginView instanceof VerifyCodeLoginView) {
            return getCodeMerchantId();
        }
        return null;
    }

    private void onPasswordLoginClick(View v) {
        doPasswordLogin();
    }

    private void onCodeLoginClick(View v) {
        doCodeLogin();
    }

    /**
     * This getter and the ones below return "" when the view is absent, so callers such as
     * requestSmsCode can call isEmpty without a null check.
     */
    public String getAccountMerchantId() {
        return this.passwordLoginView != null ? this.passwordLoginView.getMerchantId() : "";
    }

    public String getPassword() {
        return this.passwordLoginView != null ? this.passwordLoginView.getPassword() : "";
    }

    public String getVerifyCode() {
        return this.verifyCodeLoginView != null ? this.verifyCodeLoginView.getCode() : "";
    }

    public String getCodeMerchantId() {
        return this.verifyCodeLoginView != null ? this.verifyCodeLoginView.getMerchantId() : "";
    }

    public String getPhone() {
        return this.verifyCodeLoginView != null ? this.verifyCodeLoginView.getPhone() : "";
    }

    public String getAccount() {
        return this.passwordLoginView != null ? this.passwordLoginView.getAccount() : "";
    }

    /**
     * 回退操作
     */
    public void onBackClick(View view) {
        finishPage();
    }

    /**
     * 使用账号密码登陆 【登录】按钮
     */
    public void doPasswordLogin() {
        // The password tab uses its own protocol check, and its toast text is fixed rather than
        // built from agreementText.
        if (!this.passwordLoginView.isProtocolChecked()) {
            showToast("请阅读并同意《服务协议》和《隐私政策》");
        } else {
            Analytics3.logClick("b_eco_6m7458ir_mc", getPageCid());
            LoginMonitor.instance.startMonitor(3);
            AuthRequestKt.loginWithPassword(loginTask, getAccount(), getPassword(), false, getAccountMerchantId());
        }
    }

    /**
     * 打开忘记密码页面
     */
    public void openForgotPassword(View view) {
        // Logs the click, then opens the identity-check page with an account_type argument.
        Analytics3.logClick("b_eco_zwm1ksc8_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("account_type", 2);
        startPage(IdentityCheckFragment.class, bundle);
    }

    /**
     * 请求发送验证码
     */
    public void requestSmsCode() {
        if (verifyCodeLoginView == null) {
            return;
        }
        String accountMerchantId = getCodeMerchantId();
        String phone = getPhone();
        // The merchant id is checked before the phone, so with both empty only "请输入企业号" is shown.
        if (accountMerchantId.isEmpty()) {
            showToast("请输入企业号");
            return;
        }
        // A phone number needs at least 6 characters: "12345" shows the wrong-number toast, while
        // "123456" sends the request.
        if (!phone.isEmpty() && phone.length() >= 6) {
            AuthRequestKt.sendVerifyCode(loginTask, 86, getPhone(), getCodeMerchantId());
        } else {
            showToast("请输入正确的手机号");
        }
    }

    /**
     * 使用验证码登陆
     */
    public void doCodeLogin() {
        if (verifyCodeLoginView == null) {
            return;
        }
        // The same agreement check as in requestVerifyCode, so a code login cannot go ahead with
        // the box unchecked.
        if (!this.verifyCodeLoginView.getUserAgreementView().isChecked()) {
            showToast("请阅读并同意" + agreementText);
            return;
        }
        Analytics3.logClick("b_eco_kwbap6eq_mc", getPageCid());
        LoginMonitor.instance.startMonitor(2);
        AuthRequestKt.loginWithVerifyCode(loginTask, 86, getPhone(), getVerifyCode(), getCodeMerchantId());
    }

    /**
     * 设置登录账号/企业号的历史记录
     */
    public void setHistoryAccounts(List<String> accountAndMerchantIds) {
        // Nothing changes before initView or when the list is empty, so an older dropdown list
        // stays in place.
        if (this.passwordLoginView == null || CollectionUtils7.isEmpty(accountAndMerchantIds)) {
            return;
        }
        List<HistoryAccount> history = new ArrayList<>();
        for (int i = 0; i < accountAndMerchantIds.size(); i++) {
            // Each entry is paired with its position in the list.
            history.add(new HistoryAccount(accountAndMerchantIds.get(i), i));
        }
        this.passwordLoginView.setHistoryAccounts(history);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dropdown popup is dismissed here so it does not outlive the destroyed view.
        if (this.passwordLoginView != null && this.passwordLoginView.getAccountDropDown() != null) {
            this.passwordLoginView.getAccountDropDown().dismiss();
        }
        this.merchantSelector.logout();
    }

    /**
     * The order matters: the binding must exist before initView uses loginContainer, and loginTask
     * must exist before any click can send a request.
     */
    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container) {
        binding = EnterpriseLoginBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());
        binding.setFragment(this);
        loginTask = EnvRegistry.instance.get(EnvValid.instance.getEnv()).createRequest(loginCallback);
        initView();
        // Observes protocol updates for the rest of the fragment's life and passes each non-empty
        // list to showAgreements.
        getViewModel().getProtocolsLiveData().observe(this, agreements -> onAgreementsLoaded(agreements));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the view model to refresh each time the page resumes.
        getViewModel().refresh(false);
    }

    @Override
    protected String getPageCid() {
        // The page id passed with every analytics click on this page.
        return "c_eco_enterprise";
    }
}
