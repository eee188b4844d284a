/*
 * Builds a two-field login form, a short-account field above a password field, inside the
 * container supplied by BaseLoginView, adding left icons only when input icons are enabled at
 * build time. Both fields report every edit to onInputChanged, which enables the login button only
 * when neither field is empty. resetViews clears both field references, so the getters expect the
 * form to be built.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ng.business.account.ui.AccountInputClearText;
import com.sankuai.ng.business.account.ui.AccountPasswordEditTextext;

import unnamed.DimenIds6;
import unnamed.DrawableIds7;
import unnamed.LoginThemeHolder;

/**
 * 短账号登录View
 * 继承BaseLoginView
 *
 * 输入框：1个短账号输入框、1个密码输入框
 * 输入框前置图标：按配置显示
 *
 */
public class ShortAccountLoginView extends BaseLoginView {

    private AccountInputClearText shortAccountInput;
    private AccountPasswordEditTextext passwordInput;

    public ShortAccountLoginView(Context context) {
        super(context);
    }

    public ShortAccountLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortAccountLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addInputViews(ViewGroup container) {
        LoginTheme theme = LoginThemeHolder.getTheme();
        int inputHeight = getResources().getDimensionPixelSize(theme.inputHeight);

        // 短账号输入框
        shortAccountInput = new AccountInputClearText(getContext());
        shortAccountInput.setHint("请输入短账号");
        // The icon setting is read once while building, so changing it later only shows after the
        // inputs are built again.
        if (isShowInputIcon()) {
            shortAccountInput.setLeftIcon(DrawableIds7.account_ic_avatar);
        }
        styleLoginInput(shortAccountInput, theme);
        LinearLayout.LayoutParams shortAccountParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, inputHeight);
        container.addView(shortAccountInput, shortAccountParams);

        // 密码输入框
        passwordInput = new AccountPasswordEditTextext(getContext());
        passwordInput.setHint("请输入密码");
        if (isShowInputIcon()) {
            passwordInput.setLeftIcon(DrawableIds7.account_ic_password);
        }
        styleLoginInput(passwordInput, theme);

        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, inputHeight);
        // Only the password field gets a top margin, spacing it below the account field.
        passwordParams.topMargin =
                getResources().getDimensionPixelSize(DimenIds6.yn20);
        container.addView(passwordInput, passwordParams);

        // 添加输入监听
        shortAccountInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        onInputChanged();
                    }
                });
        passwordInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        onInputChanged();
                    }
                });
    }

    @Override
    protected void resetViews() {
        shortAccountInput = null;
        passwordInput = null;
    }

    @Override
    protected void onInputChanged() {
        // Returns early until the base view's button and both fields exist, and again after
        // resetViews clears the fields.
        if (getLoginButton() == null || shortAccountInput == null || passwordInput == null) {
            return;
        }

        // For example an account of "a" with an empty password leaves the button disabled; one
        // character in each field enables it, with no length or format check.
        boolean isEnabled =
                shortAccountInput.getText().length() > 0 && passwordInput.getText().length() > 0;
        getLoginButton().setEnabled(isEnabled);
    }

    /** 获取输入的短账号 */
    public String getShortAccount() {
        // Must be called only while the form is built, between addInputViews and resetViews.
        return shortAccountInput.getText().toString();
    }

    /** 获取输入的密码 */
    public String getPassword() {
        return passwordInput.getText().toString();
    }


}
