package com.meituan.passport.login.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.login.LoginNavigateType;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.retrieve.RetrievePassportActivity;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportMobileInputViewV2;
import com.meituan.passport.view.PwdInputView;

import unnamed.AccountInfoProvider;
import unnamed.AccountManager2;
import unnamed.ApiCallback3;
import unnamed.BundleBuilder;
import unnamed.BundleReader;
import unnamed.CheckBoxClickListener;
import unnamed.LoginPresenter6;
import unnamed.MobilePasswordLogin;
import unnamed.PassportView2;
import unnamed.ValueHolder;

/**
 * The account (phone and password) log-in page's form: the phone with its country code, the
 * password, the agreement check box with its text, the log-in button, the switch to the dynamic
 * (SMS code) log-in and the password retrieval. Logging in needs the agreement ticked; otherwise
 * the page asks for it (promptAgreement). The log-in goes through the account log-in presenter;
 * a wrong password shows the server's message under the form. The layout comes from the page.
 * <p>
 * Arguments (BundleBuilder): "mobile" and "countryCode" fill the phone.
 */
public abstract class AccountLoginFragment extends BasePassportFragment implements ApiCallback3 {

    protected PassportMobileInputViewV2 phoneInputView;
    protected PwdInputView passwordInputView;
    protected CheckBox policyCheckBox;
    protected View checkBoxContainer;
    protected TextView policyTextView;
    protected PassportButton loginButton;
    /** Whether the agreement is ticked, as the page restores it. */
    protected boolean checkBoxChecked;
    protected CheckBoxClickListener checkBoxListener;

    private String mobile;
    private String countryCode;
    private PassportView2 loginPresenter;

    @Override
    protected final void initData(Bundle savedInstanceState) {
        initVariables(savedInstanceState);
    }

    @Override
    protected final void initView(View view, Bundle savedInstanceState) {
        initViews(view, savedInstanceState);
    }

    /**
     * Reads the phone the page was opened with and makes the log-in presenter.
     */
    protected void initVariables(Bundle savedInstanceState) {
        BundleReader reader = new BundleReader(getArguments());
        mobile = reader.getMobile();
        countryCode = reader.getCountryCode();
        loginPresenter = new LoginPresenter6(this, this);
    }

    /**
     * Binds the form's views, fills the phone and wires the buttons and the check box.
     */
    protected void initViews(View view, Bundle savedInstanceState) {
        phoneInputView = view.findViewById(R.id.passport_mobile_phone);
        passwordInputView = view.findViewById(R.id.password_input_area);
        policyCheckBox = view.findViewById(R.id.passport_account_checkbox);
        checkBoxContainer = view.findViewById(R.id.passport_account_tips_container);
        policyTextView = view.findViewById(R.id.passport_account_privacy_tips);
        loginButton = view.findViewById(R.id.login_button_area);

        phoneInputView.initView();
        phoneInputView.setData(countryCode, mobile);
        initCheckBoxListener();
        policyCheckBox.setOnClickListener(v -> {
            if (checkBoxListener != null) {
                checkBoxListener.onClick(v);
                checkBoxListener.onCheckedChange(policyCheckBox.isChecked());
            }
        });
        loginButton.setOnClickListener(v -> performLogin());
        view.findViewById(R.id.user_sms_login).setOnClickListener(v -> switchToDynamicLogin());
        view.findViewById(R.id.forgot_password_view).setOnClickListener(v ->
                RetrievePassportActivity.launch(getActivity(), phoneInputView.getPhoneNumber(), phoneInputView.getCountryCode()));
        initOtherLoginButton(view);
    }

    /**
     * Wires the entry to the other log-in ways; the page decides.
     */
    protected void initOtherLoginButton(View view) {
    }

    /**
     * Makes the listener of the agreement check box: by default the tick is only kept.
     */
    protected void initCheckBoxListener() {
        checkBoxListener = new CheckBoxClickListener() {
            @Override
            public void onClick(View v) {
            }

            @Override
            public void onCheckedChange(boolean isChecked) {
                checkBoxChecked = isChecked;
            }
        };
    }

    /**
     * Ticks or unticks the agreement check box.
     */
    protected void setCheckBoxChecked(CheckBox checkBox, boolean checked) {
        checkBoxChecked = checked;
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * Logs in with the phone and the password once the agreement is ticked; else asks for it.
     */
    protected void performLogin() {
        if (policyCheckBox != null && !policyCheckBox.isChecked()) {
            promptAgreement();
            return;
        }
        String password = passwordInputView.getEditText();
        if (TextUtils.isEmpty(phoneInputView.getPhoneNumber()) || TextUtils.isEmpty(password)) {
            return;
        }
        MobilePasswordLogin params = new MobilePasswordLogin();
        params.mobile = ValueHolder.of(new Mobile(phoneInputView.getPhoneNumber(), phoneInputView.getCountryCode()));
        params.password = ValueHolder.of(password);
        AccountManager2.getInstance().reportLoginClick(getActivity(), true, "account");
        loginPresenter.submit(params);
        loginPresenter.onLoad();
    }

    /**
     * Asks for the agreement before the log-in: agreeing ticks the box and logs in.
     */
    protected void promptAgreement() {
        showAgreementDialog("-1", "account", v -> {
            setCheckBoxChecked(policyCheckBox, true);
            performLogin();
        });
    }

    /**
     * Shows the agreement dialog of the log-in way (the agreement's text; agree and cancel);
     * agreeing runs the listener. The dialog's showing is reported for the log-in way; the record
     * id names the account record the dialog is for ("-1": none).
     */
    protected void showAgreementDialog(String recordId, String loginType, View.OnClickListener agreeListener) {
        if (getActivity() == null) {
            return;
        }
        AccountManager2.getInstance().reportDialogShow(getActivity(), loginType);
        ConfirmDialog.Builder.newBuilder()
                .setMessage(getString(R.string.passport_login_term_agreed))
                .setConfirmText(getString(R.string.passport_confirm))
                .setCancelText(getString(R.string.passport_cancel))
                .setConfirmListener(agreeListener)
                .setLayoutRes(R.layout.passport_fragment_privacy_agreement_dialog)
                .build()
                .show(getActivity().getSupportFragmentManager(), "agreementDialog");
    }

    /**
     * Opens the dynamic (SMS code) log-in with the typed phone.
     */
    protected void switchToDynamicLogin() {
        Bundle args = new BundleBuilder()
                .setPhoneNumber(phoneInputView.getPhoneNumber())
                .setCountryCode(phoneInputView.getCountryCode())
                .build();
        Utils.jumpToPage(getActivity(), LoginNavigateType.DynamicAccount.navigationId(), args);
    }

    /**
     * Opens the other log-in ways of this page (its mode and the typed phone are kept, so the
     * list leads back here), with the page's arguments.
     */
    protected void jumpToOtherLogin(View anchor, Bundle args, AccountInfoProvider.LoginMode loginMode, String fragmentType) {
        AccountInfoProvider provider = AccountInfoProvider.getInstance(getContext());
        provider.setLoginMode(loginMode);
        provider.setMobile(phoneInputView.getCountryCode(), phoneInputView.getPhoneNumber());
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putString("arg_fragment_type", fragmentType);
        Utils.jumpToPage(getActivity(), LoginNavigateType.OtherLogin.navigationId(), bundle);
    }

    /**
     * The account log-in's user is handed on by its presenter; nothing else answers here.
     */
    @Override
    public void onSuccess(Object result) {
    }

    /**
     * A rejected password: the server's message shows as a tip.
     */
    @Override
    public void onError(@NonNull ApiException e) {
        if (getActivity() != null && !TextUtils.isEmpty(e.getMessage())) {
            unnamed.PassportToast.make(getActivity(), e.getMessage()).show();
        }
    }
}
