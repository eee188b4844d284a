/*
 * Adapts the account-and-password login screen with its own layout, 22-size input text, fixed hint
 * and label colours, and no click handling on the policy row. The agreement checkbox state lives
 * in checkBoxChecked. It is read from arguments, then saved state, applied when views are built,
 * captured on pause and written on save. Navigation to other login pages and to dynamic login
 * passes the phone number, country code and checkbox state in one bundle, so the next page can
 * carry them over.
 */
package com.meituan.passport.login.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.meituan.passport.login.LoginNavigateType;
import com.meituan.passport.login.OAuthCenter;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.TextButton;

import unnamed.AccountInfoProvider;
import unnamed.AccountManager2;
import unnamed.ActivityResultTracker;
import unnamed.Analytics4;
import unnamed.BundleBuilder;
import unnamed.BundleReader;
import unnamed.CheckBoxClickListener;
import unnamed.ClickAction;
import unnamed.ColorParser2;
import unnamed.IdRes2;
import unnamed.LayoutRes3;
import unnamed.OAuthHelper;

public class ElderAccountLoginFragment extends AccountLoginFragment {
    /**
     * Used by both the other-login button and switchToDynamicLogin, so the two destinations
     * receive the same three values.
     */
    private Bundle buildLoginArgs() {
        return new BundleBuilder()
                .setPhoneNumber(phoneInputView.getPhoneNumber())
                .setCountryCode(phoneInputView.getCountryCode())
                .setCheckBoxChecked(policyCheckBox.isChecked())
                .build();
    }

    @Override
    protected void initOtherLoginButton(View view) {
        final TextButton otherLoginButton = (TextButton) view.findViewById(IdRes2.passport_login_other);
        otherLoginButton.setClickAction(new ClickAction() {
            @Override
            public void onClick(View v) {
                // 使用其他方式登录
                jumpToOtherLogin(phoneInputView, buildLoginArgs(), AccountInfoProvider.LoginMode.ACCOUNT, "account");
                Analytics4.logClick("account", "使用其他方式登录");
            }
        });
        // 根据登陆方式决定是否隐藏"其他登陆方式"tab
        if (OAuthCenter.INSTANCE.getoAuthItems(AccountInfoProvider.LoginMode.ACCOUNT).isEmpty()) {
            otherLoginButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void switchToDynamicLogin() {
        Bundle bundle = buildLoginArgs();
        Utils.jumpToPage(getActivity(), LoginNavigateType.DynamicAccount.navigationId(), bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The start and end traces bracket both branches, so each result is traced whichever
        // handler takes it.
        ActivityResultTracker.traceStartFragmentV4();

        // Only request code 1 goes to OAuthHelper, tagged with the DYNAMIC mode value. Every other
        // code falls through to the parent fragment.
        if (requestCode == 1) {
            OAuthHelper.onActivityResult(this, AccountInfoProvider.LoginMode.DYNAMIC.getValue(), requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured here so that onSaveInstanceState writes the box's current state from the field.
        checkBoxChecked = policyCheckBox.isChecked();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that initVariables reads back.
        outState.putBoolean("extra_key_checkbox_is_checked", checkBoxChecked);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);

        if (getArguments() != null) {
            checkBoxChecked = new BundleReader(getArguments()).isCheckBoxChecked();
        }
        // Saved state is checked after the arguments and overrides them. For example, arguments
        // true, user unticks, then rotation gives false.
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_key_checkbox_is_checked")) {
            checkBoxChecked = savedInstanceState.getBoolean("extra_key_checkbox_is_checked");
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Runs after super.initViews, which the later lines rely on for the views. The value
        // restored in initVariables is applied only then.
        setCheckBoxChecked(policyCheckBox, checkBoxChecked);

        phoneInputView.setHintTextSize(22);
        phoneInputView.setLeftTextSize(22);
        phoneInputView.setEditTextSize(22);
        phoneInputView.setHintTextColor(ColorParser2.parseColor("#80999999", Color.BLACK));
        phoneInputView.setLeftTextColor(ColorParser2.parseColor("#ff111111", Color.BLACK));

        passwordInputView.setHintTextSize(22);
        passwordInputView.setTextSize(22);

        // Taps on the container or the policy text no longer run any handler.
        checkBoxContainer.setOnClickListener(null);
        policyTextView.setOnClickListener(null);
    }

    @Override
    protected void promptAgreement() {
        // Confirming the dialog ticks the box, reports the agreement, then retries performLogin,
        // so the user need not press login again.
        showAgreementDialog("-1", "account", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckBoxChecked(policyCheckBox, true);
                AccountManager2.getInstance().reportAgreeDialogClick(getActivity(), true, "账号密码登录");
                performLogin();
            }
        });
    }

    @Override
    protected void initCheckBoxListener() {
        checkBoxListener = new CheckBoxClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the box after the click, and a null box counts as unchecked, which reports
                // "取消".
                boolean checked = policyCheckBox != null && policyCheckBox.isChecked() ? true : false;
                AccountManager2.getInstance().reportCheckBoxClick(getActivity(), checked ? "勾选" : "取消", "account");
            }

            @Override
            public void onCheckedChange(boolean isChecked) {
                // Each checked change is passed through setCheckBoxChecked rather than only
                // toggling the view.
                setCheckBoxChecked(policyCheckBox, isChecked);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes3.passport_fragment_elder_mobilepassword;
    }
}
