/*
 * Screen that checks a user's identity by SMS code before a password reset. onInitBusinessView
 * inflates the binding, reads the account type from the arguments and calls initView. initView
 * configures ForgotPasswordView for enterprise or passport accounts, wires its send-code and
 * log-in clicks, and builds presenter from EnvRegistry with verifyCallback attached. Both network
 * calls go through SmsCodeDispatcher with presenter and report back through verifyCallback. A
 * successful single-account verification opens ResetPasswordFragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.business.account.ui.widget.CodeSender;
import com.sankuai.ng.business.account.ui.widget.ForgotPasswordView;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel;
import com.sankuai.rms.kmp.account.common.model.ForgotVerifyAccInfo;
import com.sankuai.rms.kmp.account.common.model.ForgotVerifyAccount;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;

public class IdentityCheckFragment extends BaseStateFragment<IdentityCheckViewModel> {


    private FragmentCheckIdentityBinding binding;
    private AccountType accountType;
    /**
     * Holds the widget's send callback between sendSmsCode and the send result. It is cleared once
     * that callback is told of success or failure, so a later result cannot reach it twice.
     */
    private CodeSender.SendCallback smsCodeDialog;
    /**
     * Built in initView. sendSmsCode and submitLogin both hand it to SmsCodeDispatcher, so they
     * rely on initView having run first.
     */
    private EventCallback presenter;

    private ForgotPasswordView forgotPasswordView;

    /**
     * Receives every result for both sending and verifying, and forwards loading, toasts and
     * dialogs to the fragment.
     */
    private final AccountView2 verifyCallback = new Supplier2() {
        @Override
        public void onSendCodeSuccess() {
            if (smsCodeDialog != null) {
                smsCodeDialog.onSent();
                smsCodeDialog = null;
            }
        }

        @Override
        public void onSendCodeFail(int errorNo, @NotNull String errorMsg) {
            ELog.error("IdentityCheckFragment", "sendSmsCodeFail: " + errorMsg);
            if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
                return;
            }
            showToast(errorMsg);
            if(smsCodeDialog != null ) {
                smsCodeDialog.onFailed(errorMsg);
                smsCodeDialog = null;
            }
        }

        @Override
        public void onVerifyFail(int displayType, @NotNull String message) {
            if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
                return;
            }
            showDialog(message, getString(R.string.ng_i_know), null);
        }

        @Override
        public void onVerifySuccess(ForgotVerifyAccInfo forgotVerifyAccInfo) {
            if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
                return;
            }
            NgKeyboardUtils.hideSoftInput(getActivity());
            List<ForgotVerifyAccount> list = forgotVerifyAccInfo.getList();
            if (list == null || list.size() != 1) {
                return;
            }
            Bundle bundle = new Bundle();
            // The single account's ticket, plus the inputs already typed here, are passed to
            // ResetPasswordFragment. The international code goes in as a string, for example "86".
            bundle.putString("ticket", list.get(0).getTicket());
            bundle.putInt("account_type", accountType.getValue());
            bundle.putString("merchant_no", getMerchantNo());
            bundle.putString("phone_no", getPhone());
            bundle.putString("inter_code", String.valueOf(getInterCode()));
            startPage(ResetPasswordFragment.class, bundle);
        }

        @Override
        public void hideLoading() {
            dismissLoading();
        }

        @Override
        public void onError(int displayType, @NotNull String errTitle, @Nullable String errMsg, @Nullable Integer errCode) {
            showToast(errTitle);
        }

        @Override
        public void onErrorDialog(@NotNull String s, @NotNull String s1, int i) {
            showDialog(s,getString(R.string.ng_i_know),null);
        }

        @NotNull
        @Override
        public FragmentActivity get() {
            return getActivity();
        }

        @Override
        public void showLoading() {
            IdentityCheckFragment.this.showLoading();
        }
    };

    /**
     * Checks the phone locally first, emptiness and then format. Either failure shows a toast and
     * calls onFailed(null), so the widget is released without a network call.
     */
    private void sendSmsCode(CodeSender.SendCallback callback) {
        String phone = getPhone();

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.ng_login_username_hint));
            callback.onFailed(null);
            return;
        }
        if (!PasswordValidator.isValidPhone(phone)) {
            showToast(getString(R.string.ng_validate_phone_input_effective));
            callback.onFailed(null);
            return;
        }
        // The click is reported only after validation passes, so rejected inputs are not counted.
        Analytics3.reportClick(getBid(), getPageCid());
        // Stored before dispatch so that verifyCallback can find it when the send result arrives.
        smsCodeDialog = callback;

        SmsCodeDispatcher.sendSmsCode(presenter, "" + getInterCode(),
                phone, getMerchantNo(), 4);
    }

    private String getBid() {
        return "b_eco_b8pd9ool_mc";
    }

    /**
     * Hides the keyboard, then sends the phone, code and merchant number for checking. Results
     * arrive in onVerifySuccess or onVerifyFail.
     */
    private void submitLogin() {
        NgKeyboardUtils.hideSoftInput(getActivity());
        SmsCodeDispatcher.verifySmsCode(presenter, "" + getInterCode(),
                getPhone(), getVerifyCode(), getMerchantNo(), 4);
    }

    /**
     * These getters return "" before the view is bound, rather than failing.
     */
    public String getPhone() {
        return forgotPasswordView != null ? forgotPasswordView.getPhone() : "";
    }

    public String getVerifyCode() {
        return forgotPasswordView != null ? forgotPasswordView.getCode() : "";
    }

    public String getMerchantNo() {
        return forgotPasswordView != null ? forgotPasswordView.getMerchantId() : "";
    }

    /**
     * Strips "+" and whitespace, then parses the remainder. For example "+852" gives 852. A
     * missing view or an unparsable string such as "" falls back to 86.
     */
    public int getInterCode() {
        if (forgotPasswordView == null) {
            return 86;
        }
        String countryCode = forgotPasswordView.getCountryCode();
        int interCode = 86;
        try {
            countryCode = countryCode.replace("+", "").trim();
            interCode = Integer.parseInt(countryCode);
            return interCode;
        }catch (NumberFormatException e){
            return interCode;
        }
    }

    private void initView() {
        setRightVisibility(false);
        //忘记密码
        setTitle(getString(R.string.ng_forget_pwd_prompt_text));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getTitleBar().getLayoutParams();
        // Moves the title bar down by the ng_px25 dimension. The params are set back so that the
        // change is applied.
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.ng_px25);
        getTitleBar().setLayoutParams(layoutParams);

        // Enterprise accounts enter a merchant number and see no country code. Every other type
        // sees the country code instead.
        boolean isEnterpriseMode = accountType == AccountType.ENTERPRISE;

        // 设置界面参数
        forgotPasswordView.setShowMerchantNumberInput(isEnterpriseMode);
        forgotPasswordView.setShowCountryCode(!isEnterpriseMode);

        // 设置国别码数据
        List<ErrorCode2> countryCodes = buildCountryCodeList();
        // An empty list leaves the view's own country-code data untouched.
        if (!countryCodes.isEmpty()) {
            forgotPasswordView.setCountryCodeData(countryCodes);
        }

        forgotPasswordView.setLoginClickListener(this::onLoginClick);
        forgotPasswordView.setOnCodeSentListener(this::sendSmsCode);


        // Chooses the environment from the account type, so accountType must be set before this
        // line.
        presenter = EnvRegistry.INSTANCE.get(AccountTypeMapper.toEnvType(accountType)).withCallback(verifyCallback);
    }

    /**
     * Converts InternationalCodes.codes into ErrorCode2 entries whose display name is the item
     * label, with "" when the label is null.
     */
    private List<ErrorCode2> buildCountryCodeList() {
        List<ErrorCode2> list = new ArrayList<>();
        final List<SelectableListAdapter.SelectableItem<Integer>> codes = InternationalCodes.codes;
        for (int i = 0; i < codes.size(); i++) {
            SelectableListAdapter.SelectableItem item = codes.get(i);
            if (item != null) {
                final String label = item.getLabel() != null ? item.getLabel() : "";
                // The index i counts null entries too, so it stays the item's position in
                // InternationalCodes.codes even after a null is skipped.
                final ErrorCode2 e = new ErrorCode2((Integer) item.getData(), "", i) {
                    @Override
                    public String getDisplayName() {

                        return label;
                    }
                };
                list.add(e);
            }
        }
        return list;
    }

    private void onLoginClick(View view) {
        // 登录按钮点击处理
        submitLogin();
    }

    @Override
    public boolean onBackPressed() {
        // Closes an open country-code drop-down before the usual back handling runs.
        if (forgotPasswordView != null && forgotPasswordView.getCountryCodeDropDown() != null) {
            forgotPasswordView.getCountryCodeDropDown().dismiss();
        }
        return super.onBackPressed();
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container) {
        binding = FragmentCheckIdentityBinding.inflate(inflater, container, false);
        // Lets the binding observe LiveData with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewModel(this);
        forgotPasswordView = binding.forgotPasswordView;

        //获取传参
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            // A missing key reads as 1. Any value other than the enterprise value is treated as a
            // passport account.
            int type = bundle.getInt("account_type", 1);
            if (type == AccountType.ENTERPRISE.getValue())
                accountType = AccountType.ENTERPRISE;
            else
                accountType = AccountType.EPASSPORT;
        }


        // Called after accountType is set, because initView and the presenter lookup depend on it.
        initView();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected IdentityCheckViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(IdentityCheckViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_3dbzsr3m";
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
