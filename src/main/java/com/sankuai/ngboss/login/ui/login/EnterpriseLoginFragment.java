/*
 * Renders the enterprise login form, with merchant number, account and password fields, on top of
 * the shared view model and an auth presenter. initView sets hints and input types and wires
 * listeners. It registers the hasHistoryAccount observer before publishing the flag, so a
 * non-empty enterprise history prefills its last entry. One watcher on all three inputs enables
 * the login button only while every field is non-empty, and onStart re-applies that rule.
 * onLoginClick checks the shared agreement preference, then sets login type 3 and calls
 * enterpriseLogin.
 */
package com.sankuai.ngboss.login.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sankuai.ng.business.epassport.common.AccountType;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.IdentityCheckFragment;
import com.sankuai.ngboss.login.model.ProtocolTO;
import com.sankuai.ngboss.login.ui.BaseLoginFragment;
import com.sankuai.ngboss.login.widget.ClearEditText;
import com.sankuai.ngboss.login.widget.NgListPopupwindow;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.EventTracker;
import unnamed.EnterpriseLoginFragmentBinding;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.AccountManager;
import unnamed.AccountHistory;
import unnamed.SharedPrefs;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;

/**
 * 企业账号登录页面
 */
public class EnterpriseLoginFragment extends BaseLoginFragment implements NgListPopupwindow.OnAccountPickedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onInitView; every view access assumes onInitView has already run.
     */
    private EnterpriseLoginFragmentBinding binding;
    /**
     * Dropdown of saved enterprise accounts, created in initView; onDropdownClick null-checks it.
     */
    private NgListPopupwindow popupWindow;

    /**
     * One watcher covers all three fields, so an edit to any of them re-checks the login button.
     */
    private void bindTextWatchers() {
        EnterpriseLoginTextWatcher watcher = new EnterpriseLoginTextWatcher();
        binding.passwordInput.getContentView().addTextChangedListener(watcher);
        binding.accountInput.getContentView().addTextChangedListener(watcher);
        binding.merchantNoInput.getContentView().addTextChangedListener(watcher);
    }

    /**
     * Acts only on TRUE, so null and false do nothing. It takes the last history entry. initView
     * publishes TRUE only for a non-empty history, which keeps size() - 1 in range for that call.
     */
    private void prefillLastAccount(Boolean hasAccount) {
        if (Boolean.TRUE.equals(hasAccount)) {
            List<String> list = AccountHistory.forType(AccountType.ENTERPRISE_ENVIRONMENT).getAccounts();
            String account = list.get(list.size() - 1);
            binding.accountInput.setText(account);
        }
    }

    /**
     * An empty or missing list keeps the links already built in initView.
     */
    private void showProtocolList(List<ProtocolTO> protocolList) {
        if (!ListUtils.isEmpty(protocolList)) {
            appendProtocolLinks(protocolList, binding.protocolText);
        }
    }

    /**
     * Sets all three hints, and letters-and-digits input for the merchant number and account
     * fields.
     */
    private void updateHints() {
        binding.merchantNoInput.setHint(getString(R.string.ng_merchantno_hint));
        binding.accountInput.setHint(getString(R.string.ng_login_username_hint));
        binding.passwordInput.setHint(getString(R.string.ng_login_password_hint));
        ClearEditText.setInputTypeNumberAndWord(binding.merchantNoInput, true);
        ClearEditText.setInputTypeNumberAndWord(binding.accountInput, true);
    }

    /**
     * Same link building as the account form. It resets the text first so repeated LiveData
     * updates do not duplicate links. Two protocols A and B give 《A》和《B》, since i=0 equals size -
     * 2.
     */
    private void appendProtocolLinks(List<ProtocolTO> protocols, TextView textView) {
        textView.setText(getString(R.string.ng_login_notification1));
        int size = protocols.size();
        for (int i = 0; i < size; i++) {
            ProtocolTO protocol = protocols.get(i);
            SpannableString content = new SpannableString("《" + protocol.getTitle() + "》");
            content.setSpan(new ProtocolLinkSpan(protocol, getHostActivity()), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(content);
            if (i < size - 2) {
                textView.append("、");
            } else if (i == size - 2) {
                textView.append("和");
            }
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * The hasHistoryAccount observer is registered before setValue. LiveData keeps the latest
     * value and delivers it once the fragment is started, so the prefill still happens.
     */
    private void initView() {
        // 设置hint和字母数字
        updateHints();
        // 密码默认不可见
        binding.passwordInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.backButton.setOnClickListener(this::onBackClick);
        bindTextWatchers();
        popupWindow = new NgListPopupwindow(getActivity());
        popupWindow.setOnAccountPickedListener(this);
        // Dismissal only resets popupShowing; the popup itself is already closing.
        popupWindow.setOnDismissListener(this::dismissPopup);
        getViewModel().hasHistoryAccount.observe(this, this::prefillLastAccount);
        getViewModel().hasHistoryAccount.setValue(!AccountHistory.forType(AccountType.ENTERPRISE_ENVIRONMENT).getAccounts().isEmpty());
        binding.passwordToggle.setOnCheckedChangeListener(this);
        // 展示用户协议
        binding.protocolCheckBox.setChecked(SharedPrefs.getInstance().getBoolean("sp_confirm_login_user_protocol"));
        // Attached after setChecked so that restoring the saved state does not write it back.
        binding.protocolCheckBox.setOnCheckedChangeListener(EnterpriseLoginFragment::onProtocolCheckChanged);
        appendProtocolLinks(getViewModel().getProtocols(), binding.protocolText);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_enterprise";
    }

    /**
     * Checked shows the password, unchecked masks it; TYPE_CLASS_TEXT stays set in both cases.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.passwordInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | (isChecked ?
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    public String getMerchantNo() {
        return binding.merchantNoInput.getText();
    }

    public String getPassword() {
        return binding.passwordInput.getText();
    }

    public String getAccount() {
        return binding.accountInput.getText();
    }

    /**
     * All three fields must be non-empty, the same rule the text watcher applies.
     */
    public boolean isInputValid() {
        return StringUtils.isNotEmpty(getPassword())
                && StringUtils.isNotEmpty(getAccount())
                && StringUtils.isNotEmpty(getMerchantNo());
    }

    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = EnterpriseLoginFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());
        binding.setFragment(EnterpriseLoginFragment.this);
        initView();
        getViewModel().getProtocolsLiveData().observe(EnterpriseLoginFragment.this, this::showProtocolList);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().refresh(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the enablement rule on start, since text restored without edits may not have
        // triggered the watcher.
        setLoginEnabled(isInputValid());
    }

    private void onBackClick(View v) {
        finishPage();
    }

    private void dismissPopup() {
        getViewModel().popupShowing.setValue(false);
    }


    private static void onProtocolCheckChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPrefs.getInstance().putBoolean("sp_confirm_login_user_protocol", isChecked);
    }


    protected void setLoginEnabled(boolean enable) {
        binding.loginButton.setEnabled(enable);
    }

    /**
     * Opens the identity check page with account_type 2 after recording the click.
     */
    public void onForgetPasswordClick(View view) {
        EventTracker.trackClick("b_eco_zwm1ksc8_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("account_type", 2);
        startPage(IdentityCheckFragment.class, bundle);
    }

    /**
     * Blocked until the persisted agreement flag is true. After that it records the click, sets
     * login type 3, and passes account, password, false, merchant number and null to
     * enterpriseLogin.
     */
    public void onLoginClick(View view) {
        if (!SharedPrefs.getInstance().getBoolean("sp_confirm_login_user_protocol")) {
            showToast("请阅读并同意《服务协议》和《隐私政策》");
        } else {
            EventTracker.trackClick("b_eco_6m7458ir_mc", getPageCid());
            AccountManager.setLoginType(3);
            getAuthPresenter().enterpriseLogin(getAccount(), getPassword(), false, getMerchantNo(), null);
        }
    }

    /**
     * Toggles the popup and reloads the enterprise history on every open. popupShowing mirrors the
     * state after the toggle.
     */
    public void onDropdownClick(View v) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.setData(AccountHistory.forType(AccountType.ENTERPRISE_ENVIRONMENT).getAccounts());
                popupWindow.showAsDropDown(binding.accountDropdownAnchor);
            } else {
                popupWindow.dismiss();
            }
            getViewModel().popupShowing.setValue(popupWindow.isShowing());
        }
    }

    /**
     * Empty picks are ignored. The account text is inserted unchanged, with the cursor at its end.
     */
    @Override
    public void onAccountPicked(String account) {
        if (StringUtils.isEmpty(account)) {
            return;
        }
        binding.accountInput.setText(account);
        binding.accountInput.getContentView().setSelection(account.length());
    }

    private class EnterpriseLoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Reads all three fields instead of s, because s holds only the field that changed.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setLoginEnabled(StringUtils.isNotEmpty(binding.passwordInput.getText())
                    && StringUtils.isNotEmpty(binding.accountInput.getText())
                    && StringUtils.isNotEmpty(binding.merchantNoInput.getText()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
