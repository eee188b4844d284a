/*
 * Builds the re-login page. Inside the parent that BaseLoginView provides, it places an account
 * display component with a themed password field below it. Each password edit re-checks the login
 * button, which is enabled exactly when the field is non-empty. resetViews drops the references to
 * both children.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ng.business.account.ui.AccountPasswordEditTextext;
import com.sankuai.ng.business.account.ui.ReloginAccountComponent;

import unnamed.DrawableIds7;
import unnamed.LoginThemeHolder;

public class ReLoginView extends BaseLoginView {
    private ReloginAccountComponent reloginAccountComponent;
    private AccountPasswordEditTextext accountPasswordEditText;

    public ReLoginView(Context context) {
        super(context);
    }

    public ReLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addInputViews(ViewGroup parent) {
        // The theme is read once here; inputHeight is a dimension resource ID, converted to pixels
        // below.
        LoginTheme loginTheme = LoginThemeHolder.getTheme();
        // 添加账户显示组件
        reloginAccountComponent = new ReloginAccountComponent(getContext());
        parent.addView(reloginAccountComponent);

        // 添加密码输入框
        accountPasswordEditText = new AccountPasswordEditTextext(getContext());
        accountPasswordEditText.setHint("请输入密码");
        // The left icon is added only when BaseLoginView reports that input icons are shown.
        if (isShowInputIcon()) {
            accountPasswordEditText.setLeftIcon(DrawableIds7.account_ic_password);
        }

        // Shared input styling is applied before the field is added to the parent.
        styleLoginInput(accountPasswordEditText, loginTheme);

        int inputHeight = getResources().getDimensionPixelSize(loginTheme.inputHeight);

        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                inputHeight);

        // 监听输入变化
        accountPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the button follows the field's
                // current content.
                onInputChanged();
            }
        });
        parent.addView(accountPasswordEditText, inputParams);

    }

    @Override
    protected void resetViews() {
        // After this, onInputChanged must not run until addInputViews builds the field again,
        // because it reads accountPasswordEditText without a null check.
        reloginAccountComponent = null;
        accountPasswordEditText = null;
    }

    @Override
    protected void onInputChanged() {
        // The button may not exist yet while inputs are being built; its state is then left for a
        // later call.
        if (getLoginButton() == null) {
            return;
        }

        // 按钮状态仅依赖密码长度
        boolean passwordValid = accountPasswordEditText.getText().length() > 0;
        // Example: an empty field disables the button, while a single character, even a space,
        // enables it.
        getLoginButton().setEnabled(passwordValid);
    }

    /**
     * 获取账户密码输入控件
     */
    public AccountPasswordEditTextext getAccountPasswordEditText() {
        return accountPasswordEditText;
    }

    /**
     * 获取账户显示组件
     */
    public ReloginAccountComponent getReloginAccountComponent() {
        return reloginAccountComponent;
    }

}
