/*
 * Builds the single-password form for setting a new password on top of BaseLoginView. The
 * constructors switch off the agreement, remember-password, forgot-password, merchant-number and
 * input-icon options. addInputViews adds a password field capped at 16 characters and either a
 * caller-supplied tips view or a default tips TextView, and every edit runs onInputChanged. That
 * method turns the base view's login button into a full-width confirm button once per build, then
 * enables it only while the password length lies between passwordMinLength and 16.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ng.business.account.ui.AccountPasswordEditTextext;

import unnamed.DimenIds6;
import unnamed.LoginThemeHolder;

/**
 * 设置新密码登录View
 * 继承BaseLoginView
 * <p>
 * 启用的配置项：
 * - 输入框：1个密码输入框
 * - 密码提示信息：默认提示文本或自定义提示视图
 * - 下一步按钮：启用（显示"确定"）
 * 不启用的配置项：
 * - 用户协议：不启用
 * - 记住密码：不启用
 * - 忘记密码：不启用
 * - 商户号输入：不启用
 * - 输入框前置图标：不启用
 *
 */
public class SetNewPasswordView extends BaseLoginView {

    private AccountPasswordEditTextext passwordInput;
    private TextView passwordTipsView;
    /**
     * Set once onInputChanged has relabelled and restyled the button, so that work runs once per
     * build; resetViews clears it so a rebuilt button is styled again.
     */
    private boolean buttonStyled = false;
    /**
     * Read only while addInputViews runs, so replacing it affects the next layout build;
     * resetViews leaves it in place.
     */
    private View customTipsView = null;
    /**
     * Lower bound for enabling the confirm button; setPasswordMinLength keeps it within 1 to 16,
     * so it never exceeds the input cap.
     */
    private int passwordMinLength = 8;

    public SetNewPasswordView(Context context) {
        super(context);
        applyDefaultVisibility();
    }

    public SetNewPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultVisibility();
    }

    public SetNewPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultVisibility();
    }

    /**
     * Every constructor calls this after super, so the same parts of the base form stay hidden
     * whichever constructor creates the view.
     */
    private void applyDefaultVisibility() {
        setShowUserAgreement(false);
        setShowRememberPassword(false);
        setShowForgotPassword(false);
        setShowMerchantNumberInput(false);
        setShowInputIcon(false);
    }

    /**
     * 创建确认按钮背景（可用/禁用两种状态，可带描边）
     */
    private StateListDrawable createConfirmButtonBackground() {
        LoginTheme theme = LoginThemeHolder.getTheme();
        int cornerRadius = getResources().getDimensionPixelSize(DimenIds6.yn8);
        int strokeWidth = getResources().getDimensionPixelSize(DimenIds6.xn2);

        // 创建可用状态背景
        GradientDrawable enabledDrawable = new GradientDrawable();
        enabledDrawable.setColor(theme.loginButtonBackgroundColor);
        enabledDrawable.setCornerRadius(cornerRadius);
        // A zero stroke color skips the border and leaves only fill and corners; the disabled
        // drawable below follows the same rule.
        if (theme.loginButtonStrokeColor != 0) {
            enabledDrawable.setStroke(strokeWidth, theme.loginButtonStrokeColor);
        }

        // 创建禁用状态背景
        GradientDrawable disabledDrawable = new GradientDrawable();
        disabledDrawable.setColor(theme.primaryColorDisabled);
        disabledDrawable.setCornerRadius(cornerRadius);
        if (theme.loginButtonStrokeColorDisabled != 0) {
            disabledDrawable.setStroke(strokeWidth, theme.loginButtonStrokeColorDisabled);
        }

        // 创建状态列表
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and an empty state set
        // matches everything, so the enabled entry must come first or the disabled look would
        // always win.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        stateListDrawable.addState(new int[]{}, disabledDrawable);

        return stateListDrawable;
    }

    @Override
    protected void addInputViews(ViewGroup container) {
        LoginTheme theme = LoginThemeHolder.getTheme();
        int inputHeight = getResources().getDimensionPixelSize(theme.inputHeight);
        passwordInput = new AccountPasswordEditTextext(getContext());
        passwordInput.setHint("请输入密码");
        // Keeps typed or pasted text within the same 16-character upper bound that onInputChanged
        // checks.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        styleInputText(passwordInput, theme, true);
        LinearLayout.LayoutParams inputParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inputHeight);
        container.addView(passwordInput, inputParams);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
        LinearLayout.LayoutParams tipsParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsParams.topMargin = getResources().getDimensionPixelSize(theme.passwordTipsMarginTop);
        // When a custom view is used, passwordTipsView stays null, so setPasswordTips and
        // getPasswordTipsView have nothing to act on.
        if (customTipsView != null) {
            container.addView(customTipsView, tipsParams);
        } else {
            passwordTipsView = new TextView(getContext());
            passwordTipsView.setText("8-16位，必须包含大写字母、小写字母、数字");
            passwordTipsView.setTextColor(theme.passwordTipsTextColor);
            passwordTipsView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(theme.passwordTipsTextSize));
            container.addView(passwordTipsView, tipsParams);
        }
    }

    @Override
    protected void resetViews() {
        passwordInput = null;
        passwordTipsView = null;
        buttonStyled = false;
    }

    @Override
    protected void onInputChanged() {
        // Nothing can be styled or toggled until the base view provides the login button; later
        // edits call this again.
        if (loginButton == null) {
            return;
        }
        // Relabels the button, swaps in the confirm background and stretches it to full width; the
        // width change is skipped when the button has no layout params yet.
        if (!buttonStyled) {
            loginButton.setText("确定");
            loginButton.setBackground(createConfirmButtonBackground());
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) loginButton.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                loginButton.setLayoutParams(params);
            }
            buttonStyled = true;
        }
        // Styling above still runs without the password field, but the enabled state needs its
        // text.
        if (passwordInput == null) {
            return;
        }
        Editable text = passwordInput.getText();
        
        // 判断按钮是否可用
        int passwordLength = text.length();
        // With the default minimum of 8, a 7-character password leaves the button disabled and 8
        // through 16 characters enable it; longer text is normally blocked by the length filter.
        boolean isEnabled = passwordLength >= passwordMinLength && passwordLength <= 16;
        loginButton.setEnabled(isEnabled);
    }

    /**
     * 设置自定义密码提示视图
     *
     * @param customView 自定义的密码提示视图
     */
    public void setCustomTipsView(View customView) {
        // Setting the same view again does nothing, avoiding a needless rebuild; passing null
        // returns addInputViews to the default tips TextView.
        if (this.customTipsView != customView) {
            this.customTipsView = customView;
            // 重新构建布局
            rebuild();
        }
    }

    /**
     * 获取自定义密码提示视图
     *
     * @return 自定义密码提示视图，如果没有则返回null
     */
    public View getCustomTipsView() {
        return customTipsView;
    }

    /**
     * 获取输入的密码
     *
     * @return 密码
     */
    public String getPassword() {
        // Returns an empty string rather than null before the input is built or after resetViews.
        return passwordInput != null ? passwordInput.getText().toString() : "";
    }

    /**
     * 设置密码
     *
     * @param password 密码
     */
    public void setPassword(String password) {
        if (passwordInput != null) {
            passwordInput.setText(password);
        }
    }

    /**
     * 获取密码输入框
     *
     * @return AccountPasswordEditTextext实例
     */
    public AccountPasswordEditTextext getPasswordInput() {
        return passwordInput;
    }

    /**
     * 获取密码提示文本
     *
     * @return TextView实例
     */
    public TextView getPasswordTipsView() {
        return passwordTipsView;
    }

    /**
     * 设置密码提示文本
     *
     * @param tips 提示文本
     */
    public void setPasswordTips(String tips) {
        if (passwordTipsView != null) {
            passwordTipsView.setText(tips);
        }
    }

    /**
     * 设置密码最小长度
     *
     * @param minLength 最小密码长度（默认8）
     */
    public void setPasswordMinLength(int minLength) {
        // Values outside 1 to 16 are ignored; an accepted value re-runs onInputChanged at once,
        // e.g. lowering it to 6 enables the button for a 6-character password.
        if (minLength > 0 && minLength <= 16) {
            this.passwordMinLength = minLength;
            // 重新检查按钮状态
            onInputChanged();
        }
    }

    /**
     * 获取密码最小长度
     *
     * @return 最小密码长度
     */
    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    /**
     * 设置下一步按钮点击监听器
     *
     * @param listener 点击监听器
     */
    public void setOnNextClickListener(OnClickListener listener) {
        setLoginClickListener(listener);
    }
}
