/*
 * Provides the shared vertical login layout: a content area filled by the subclass, an optional
 * error view, an optional agreement row, a themed login button, and either a custom bottom view or
 * a remember-password/forgot-password row. buildViews assembles all of it from the constructor and
 * again on every rebuild. It first discards all child views and references and calls resetViews,
 * then calls addInputViews, and finally calls onInputChanged to set the button state.
 * Configuration lives in private flags and stored listeners that outlive a rebuild and are
 * reapplied to the new views. Login clicks pass through an agreement check before reaching the
 * caller's listener.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.ng.business.account.ui.BasicInputText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.DimenIds6;
import unnamed.DrawableIds15;
import unnamed.LoginThemeHolder;
import unnamed.ToastShower;

/**
 * 基础登录视图
 * 提供通用的登录界面结构：输入框区域（由子类实现）+ 协议区域（可选）+ 登录按钮 + 记住密码/忘记密码区域（可选）
 *
 */
public abstract class BaseLoginView extends LinearLayout {

    // 协议区域（可选）
    protected UserAgreementView userAgreementView;

    // 登录按钮
    protected TextView loginButton;
    /**
     * Stored so each rebuild can attach it to the new forgot-password view.
     */
    private View.OnClickListener forgotClickListener = null;

    /**
     * Applied to each new login button, but onInputChanged at the end of the build may then
     * override it when a subclass computes its own state.
     */
    private boolean loginEnabled = false;

    /**
     * Invoked from onLoginClick only after the agreement check passes; it is never attached to the
     * button directly.
     */
    private View.OnClickListener loginClickListener = null;
    // 忘记密码（可选）
    protected TextView forgotPasswordView;
    // 底部记住密码和忘记密码布局（可选）
    protected LinearLayout bottomLayout;

    // 隐私协议是否勾选
    private boolean protocolChecked = false;

    // 输入框区域容器，由子类填充
    protected LinearLayout contentLayout;

    // 是否展示协议区域
    private boolean showUserAgreement = true;

    // 记住密码（可选）
    protected RememberPasswordView rememberPasswordView;

    // 是否展示记住密码
    private boolean showRememberPassword = true;

    // 是否展示忘记密码
    private boolean showForgotPassword = true;

    // 是否展示商户号输入框
    private boolean showMerchantNumberInput = true;

    // 是否展示输入框内的图标
    private boolean showInputIcon = true;

    // 自定义底部区域，设置后替代记住密码/忘记密码区域
    private View customBottomView = null;

    // 页面标题
    private String title = null;
    // 错误提示视图（可选）
    private View errorTipsView = null;


    // Toast 回调接口
    private ToastShower toastCallback = null;


    public BaseLoginView(Context context) {
        this(context, null);
    }

    public BaseLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * buildViews runs here, before any subclass constructor body or subclass field initializer, so
     * addInputViews and onInputChanged overrides see those subclass fields at their default
     * values.
     */
    public BaseLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildViews(context);
    }

    /**
     * StateListDrawable uses the first entry whose states all match, so pressed-and-enabled is
     * added before enabled, and the empty state set goes last to catch the disabled case. A stroke
     * color of 0 means no border for that state.
     */
    private StateListDrawable createLoginButtonBackground(LoginTheme theme) {
        // 圆角 6dp
        float cornerRadiusPx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // 描边宽度
        int strokeWidthPx = getResources().getDimensionPixelSize(DimenIds6.xn2);

        // 创建正常状态的背景
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(theme.loginButtonBackgroundColor);
        normal.setCornerRadius(cornerRadiusPx);
        if (theme.loginButtonStrokeColor != 0) {
            normal.setStroke(strokeWidthPx, theme.loginButtonStrokeColor);
        }
        // 创建按压状态的背景
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(theme.loginButtonBackgroundColorPressed);
        pressed.setCornerRadius(cornerRadiusPx);
        if (theme.loginButtonStrokeColor != 0) {
            pressed.setStroke(strokeWidthPx, theme.loginButtonStrokeColor);
        }
        // 创建禁用状态的背景
        GradientDrawable disabled = new GradientDrawable();
        disabled.setColor(theme.primaryColorDisabled);
        disabled.setCornerRadius(cornerRadiusPx);
        if (theme.loginButtonStrokeColorDisabled != 0) {
            disabled.setStroke(strokeWidthPx, theme.loginButtonStrokeColorDisabled);
        }
        // 创建StateListDrawable
        StateListDrawable stateListDrawable = new StateListDrawable();
        // 添加状态：按压且启用
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        // 添加状态：启用
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        // 添加状态：禁用
        stateListDrawable.addState(new int[]{}, disabled);
        return stateListDrawable;
    }

    /**
     * Everything is rebuilt from scratch: every child is removed and every cached view reference
     * is cleared, then resetViews lets the subclass clear its own, so no reference to a detached
     * view survives.
     */
    private void buildViews(Context context) {
        removeAllViews();
        contentLayout = null;
        userAgreementView = null;
        loginButton = null;
        rememberPasswordView = null;
        forgotPasswordView = null;
        bottomLayout = null;
        resetViews();

        // Read on every build, so each rebuild uses the theme held at that moment.
        LoginTheme theme = LoginThemeHolder.getTheme();

        // 添加输入框布局
        setOrientation(LinearLayout.VERTICAL);
        // 输入框区域 - 使用contentLayout作为容器
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(contentLayout, inputLayoutParams);
        // 让子类向contentLayout中添加输入框
        addInputViews(contentLayout);
        // Placed between the inputs and the agreement row; because setErrorTipsView does not
        // rebuild, a newly set view appears only at the next build.
        if (errorTipsView != null) {
            LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            addView(errorTipsView, errorParams);
        }
        // 添加协议区域（可选）=======================================
        if (showUserAgreement) {
            userAgreementView = new UserAgreementView(context);
            // 隐私协议与登录输入框之间的间距
            LinearLayout.LayoutParams userAgreementViewParams =
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            userAgreementViewParams.topMargin =
                    getResources().getDimensionPixelSize(theme.agreementMarginTop);
            // The new agreement view takes its checked state from protocolChecked, the value last
            // passed to setProtocolChecked.
            if (protocolChecked != userAgreementView.isChecked()) {
                userAgreementView.setChecked(protocolChecked);
            }
            addView(userAgreementView, userAgreementViewParams);
        }

        // 添加登录按钮
        loginButton = new TextView(context);
        loginButton.setText("立即登录");
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(theme.loginButtonTextSize));
        loginButton.setGravity(Gravity.CENTER);
        loginButton.setBackground(createLoginButtonBackground(theme));
        loginButton.setPadding(0, 0, 0, 0);
        // Clicks go to onLoginClick rather than straight to loginClickListener, so the agreement
        // check always applies.
        loginButton.setOnClickListener(this::onLoginClick);
        if (loginEnabled != loginButton.isEnabled()) {
            loginButton.setEnabled(loginEnabled);
        }

        // 创建状态颜色
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, // 按压且启用
                new int[]{android.R.attr.state_enabled}, // 启用
                new int[]{-android.R.attr.state_enabled} // 禁用
        };
        int[] colors = new int[]{
                theme.loginButtonTextColorPressed,
                theme.loginButtonTextColor,
                theme.loginButtonTextColorDisabled
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        loginButton.setTextColor(colorList);

        // The theme width is either the MATCH_PARENT sentinel or a dimension resource id that is
        // resolved into pixels here; the bottom layout width below works the same way.
        int buttonWidth = theme.loginButtonWidth == LayoutParams.MATCH_PARENT ?
                LayoutParams.MATCH_PARENT :
                getResources().getDimensionPixelSize(theme.loginButtonWidth);
        LinearLayout.LayoutParams loginButtonParams = new LinearLayout.LayoutParams(
                buttonWidth,
                getResources().getDimensionPixelSize(theme.loginButtonHeight));

        // 登录按钮与上方区域的间距
        loginButtonParams.topMargin = getResources().getDimensionPixelSize(theme.loginButtonMarginTop);
        // Centers the button when the theme gives it a fixed width.
        loginButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(loginButton, loginButtonParams);


        int bottomLayoutWidth = theme.loginBottomLayoutWidth == LayoutParams.MATCH_PARENT ?
                LayoutParams.MATCH_PARENT :
                getResources().getDimensionPixelSize(theme.loginBottomLayoutWidth);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(
                bottomLayoutWidth,
                LayoutParams.WRAP_CONTENT);
        // 登录按钮与底部区域的间距
        bottomLayoutParams.topMargin = getResources().getDimensionPixelSize(theme.loginBottomLayoutMarginTop);
        // A custom bottom view takes precedence; the remember/forgot row is built only when there
        // is no custom view and at least one of its two flags is set, otherwise nothing is added
        // below the button.
        if (customBottomView != null) {
            bottomLayoutParams.topMargin = getResources().getDimensionPixelSize(theme.bottomLayoutRememberForgotMarginTop);
            addView(customBottomView, bottomLayoutParams);
        } else if (showRememberPassword || showForgotPassword){
            // 添加底部布局
            bottomLayout = new LinearLayout(context);
            bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Children may draw outside the row's bounds.
            bottomLayout.setClipChildren(false);
            bottomLayoutParams.topMargin = getResources().getDimensionPixelSize(theme.bottomLayoutRememberForgotMarginTop);
            addView(bottomLayout, bottomLayoutParams);
            // 添加记住密码视图
            if (showRememberPassword) {
                rememberPasswordView = new RememberPasswordView(context);
                LinearLayout.LayoutParams rememberParams =
                        new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                // Zero width with weight 1 lets remember-password fill the row and pushes
                // forgot-password to the right end.
                rememberParams.weight = 1;
                // 增加触区
                int touch1 = rememberPasswordView.getTouchTopPadding();
                int touch2 = rememberPasswordView.getTouchBottomPadding();
                rememberPasswordView.setPadding(0, touch1, 0, touch2);
                bottomLayout.addView(rememberPasswordView, rememberParams);
            }
            // 添加忘记密码（可选）
            if (showForgotPassword) {
                forgotPasswordView = new TextView(context);
                forgotPasswordView.setText("忘记密码");
                forgotPasswordView.setTextColor(theme.forgotPasswordTextColor);
                forgotPasswordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(theme.forgotPasswordTextSize));
                // Forgot-password gets the same vertical paddings so both items line up, or no
                // padding when the remember view is hidden.
                int touch1 = rememberPasswordView != null ? rememberPasswordView.getTouchTopPadding() : 0;
                int touch2 = rememberPasswordView != null ? rememberPasswordView.getTouchBottomPadding() : 0;
                forgotPasswordView.setPadding(0, touch1, 0, touch2);
                if (forgotClickListener != null) {
                    forgotPasswordView.setOnClickListener(forgotClickListener);
                }

                bottomLayout.addView(forgotPasswordView);
            }
        }
        // 刷新登录按钮状态
        onInputChanged();
    }

    /**
     * Blocks login and shows the agreement's toast text when the agreement is enabled, present,
     * visible and unchecked; otherwise it forwards to loginClickListener if one is set. A hidden
     * agreement view therefore never blocks login.
     */
    private void onLoginClick(View v) {
        if (showUserAgreement && userAgreementView != null && userAgreementView.getVisibility() == VISIBLE && !userAgreementView.isChecked()) {
            showToast(userAgreementView.getToastTxt());
            return;
        }
        if (loginClickListener != null) {
            loginClickListener.onClick(v);
        }
    }

    /**
     * 自定义输入框样式
     */
    protected void styleInputText(EditText input, LoginTheme theme, boolean useBackground) {
        // 设置背景
        input.setBackground(getResources().getDrawable(DrawableIds15.account_input_bg_selector));

        // With useBackground false the left padding is 0, for inputs inside a row that supplies
        // its own spacing and frame.
        int paddingLeft = useBackground ? getResources().getDimensionPixelSize(theme.inputPaddingLeft) : 0;
        int paddingRight = getResources().getDimensionPixelSize(theme.inputPaddingRight);
        // 保证不小于input originalPaddingRight
        if (input.getPaddingRight() > paddingRight) {
            paddingRight = input.getPaddingRight();
        }
        input.setPadding(paddingLeft, 0, paddingRight, 0);
        // 设置文字样式
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(theme.inputTextSize));

        // Icon sizing applies only to BasicInputText inputs; a plain EditText gets only
        // background, padding, text size, colors, gravity and single-line mode.
        if (input instanceof BasicInputText) {
            BasicInputText inputText = (BasicInputText) input;
            // 设置左右图标大小及左侧图标间距
            int leftIconSizePx = getResources().getDimensionPixelSize(theme.leftIconSize);
            int rightIconSizePx = getResources().getDimensionPixelSize(theme.rightIconSize);
            int leftIconPaddingPx = getResources().getDimensionPixelSize(theme.leftIconPadding);
            inputText.setLeftIconSize(leftIconSizePx);
            inputText.setRightIconSize(rightIconSizePx);
            inputText.setLeftIconPadding(leftIconPaddingPx);
            // 单独设置清除和明文图标宽高
            int clearIconSizePx = getResources().getDimensionPixelSize(theme.clearIconSize);
            int eyeIconSizePx = getResources().getDimensionPixelSize(theme.eyeIconSize);
            inputText.setClearIconSize(clearIconSizePx);
            inputText.setEyeIconSize(eyeIconSizePx);
            // Overrides the left-icon padding set just above when the input has no background of
            // its own.
            if (!useBackground) {
                inputText.setLeftIconPadding(0);
            }
        }
        input.setTextColor(theme.inputTextColor);
        input.setHintTextColor(theme.inputHintColor);
        input.setGravity(Gravity.CENTER_VERTICAL);
        input.setSingleLine(true);
    }

    /**
     * Style for standalone fields: themed left padding and left-icon spacing.
     */
    protected void styleLoginInput(EditText input, LoginTheme theme) {
        styleInputText(input, theme, true);
    }

    /**
     * 添加输入框视图 - 由子类实现
     * 子类应向传入的contentLayout中添加所需的输入框
     */
    protected abstract void addInputViews(ViewGroup container);

    /**
     * 获取可用的输入框列表
     */
    public List<BasicInputText> getAvailableInputTextList() {
        // Scans only the fields declared by the runtime class, so fields of BaseLoginView or
        // intermediate classes are never included. It collects the non-null values of fields whose
        // declared type is BasicInputText or a subtype, so a null merchant field is skipped, and
        // getDeclaredFields gives no guaranteed order.
        List<BasicInputText> inputFieldList = new ArrayList<>();
        Field[] fields = this.getClass().getDeclaredFields();

        for (Field field : fields) {
            // 检查字段类型是否为 BasicInputText 或其子类
            if (BasicInputText.class.isAssignableFrom(field.getType())) {
                boolean isAccessible = field.isAccessible();
                try {
                    field.setAccessible(true);
                    Object fieldValue = field.get(this);
                    if (fieldValue != null) {
                        inputFieldList.add((BasicInputText) fieldValue);
                    }
                } catch (IllegalAccessException e) {
                    // An unreadable field is logged and skipped; the remaining fields are still
                    // collected.
                    Log.e("BaseLoginView", "Failed to access field: " + field.getName(), e);
                } finally {
                    // Restores the field's original accessibility even when reading it failed.
                    field.setAccessible(isAccessible);
                }
            }
        }

        return inputFieldList;
    }

    /**
     * 重新构建视图前调用，子类在此清空其缓存的视图引用
     */
    protected void resetViews() {
    }

    public View getCustomBottomView() {
        return customBottomView;
    }

    public View getErrorTipsView() {
        return errorTipsView;
    }

    /**
     * These getters check the show flag, so callers get null whenever the feature is switched off.
     */
    public TextView getForgotPasswordView() {
        if (!showForgotPassword) {
            return null;
        }
        return forgotPasswordView;
    }

    public TextView getLoginButton() {
        return loginButton;
    }

    public RememberPasswordView getRememberPasswordView() {
        if (!showRememberPassword) {
            return null;
        }
        return rememberPasswordView;
    }

    public String getTitle() {
        return title;
    }

    public UserAgreementView getUserAgreementView() {
        if (!showUserAgreement) {
            return null;
        }
        return userAgreementView;
    }

    /**
     * Prefers the live checkbox state over protocolChecked, which changes only through
     * setProtocolChecked.
     */
    public boolean isProtocolChecked() {
        if (userAgreementView != null) {
            return userAgreementView.isChecked();
        }
        return protocolChecked;
    }

    public boolean isShowInputIcon() {
        return showInputIcon;
    }

    public boolean isShowMerchantNumberInput() {
        return showMerchantNumberInput;
    }

    /**
     * 重新构建视图
     */
    public void rebuild() {
        // Replaces every child view, so subclass inputs are recreated and references held by
        // callers to earlier views point at detached views.
        buildViews(getContext());
    }

    /**
     * Uses the injected ToastShower when present, otherwise a short system Toast.
     */
    protected void showToast(String txt) {
        if (toastCallback != null) {
            toastCallback.showToast(txt);
        } else {
            Toast.makeText(getContext(), txt, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 输入变化回调 - 由子类实现具体逻辑
     */
    protected void onInputChanged() {
    }

    /**
     * 设置自定义下方视图
     */
    public void setCustomBottomView(View customBottomView) {
        // Compared by reference, so setting the same view again does not rebuild; the custom view
        // is re-added on every build after removeAllViews.
        if (this.customBottomView != customBottomView) {
            this.customBottomView = customBottomView;
            rebuild();
        }
    }

    /**
     * No rebuild here, so the view is added only at the next buildViews call.
     */
    public void setErrorTipsView(View errorTipsView) {
        this.errorTipsView = errorTipsView;
    }

    /**
     * 设置忘记密码点击事件
     */
    public void setForgotClickListener(OnClickListener listener) {
        // Stored for later builds and attached at once if the view already exists.
        this.forgotClickListener = listener;
        if (this.forgotPasswordView != null) {
            this.forgotPasswordView.setOnClickListener(listener);
        }
    }

    /**
     * 设置忘记密码文案
     */
    public void setForgotPasswordText(String text) {
        // Affects only the current view; a rebuild resets the text to the built-in label.
        if (this.forgotPasswordView != null) {
            this.forgotPasswordView.setText(text);
        }
    }

    public void setLoginClickListener(OnClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
        if (this.loginButton != null) {
            // Reattaches onLoginClick; the new listener is read from the field at click time.
            this.loginButton.setOnClickListener(this::onLoginClick);
        }
    }

    /**
     * 设置登录按钮是否可用
     */
    public void setLoginEnabled(boolean loginEnabled) {
        // Remembered for later builds, though the subclass's onInputChanged can override it at the
        // end of each build and after each edit.
        this.loginEnabled = loginEnabled;
        if (loginButton != null) {
            loginButton.setEnabled(loginEnabled);
        }
    }

    public void setProtocolChecked(boolean protocolChecked) {
        // Remembered so that a rebuilt agreement view starts in this state.
        this.protocolChecked = protocolChecked;
        if (userAgreementView != null) {
            userAgreementView.setChecked(protocolChecked);
        }
    }

    /**
     * 设置是否显示忘记密码
     */
    public void setShowForgotPassword(boolean showForgotPassword) {
        // The show-flag setters rebuild only on an actual change, since a rebuild recreates every
        // input.
        if (this.showForgotPassword != showForgotPassword) {
            this.showForgotPassword = showForgotPassword;
            rebuild();
        }
    }

    public void setShowInputIcon(boolean showInputIcon) {
        if (this.showInputIcon != showInputIcon) {
            this.showInputIcon = showInputIcon;
            rebuild();
        }
    }

    /**
     * Rebuilding makes the subclass add or omit the merchant field and changes whether it counts
     * toward enabling login.
     */
    public void setShowMerchantNumberInput(boolean showMerchantNumberInput) {
        if (this.showMerchantNumberInput != showMerchantNumberInput) {
            this.showMerchantNumberInput = showMerchantNumberInput;
            rebuild();
        }
    }

    /**
     * 设置是否显示记住密码
     */
    public void setShowRememberPassword(boolean showRememberPassword) {
        if (this.showRememberPassword != showRememberPassword) {
            this.showRememberPassword = showRememberPassword;
            rebuild();
        }
    }

    /**
     * 开关隐私协议展示
     */
    public void setShowUserAgreement(boolean showUserAgreement) {
        if (this.showUserAgreement != showUserAgreement) {
            this.showUserAgreement = showUserAgreement;
            rebuild();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置 Toast 回调接口
     */
    public void setToastCallback(ToastShower onToast) {
        // With null, showToast falls back to the system Toast.
        this.toastCallback = onToast;
    }
}
