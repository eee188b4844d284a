/*
 * Builds a password-recovery form with an optional merchant-number field, a phone row that holds a
 * country-code dropdown and a number field, and a code row that holds a code field and a countdown
 * button for requesting a verification code. Text watchers feed two checks: updateGetCodeButton
 * gates the request button on phone length, merchant text and the codeCountingDown flag.
 * onInputChanged restyles the inherited login button once per build as a full-width "next" button
 * and enables it when the phone, code and merchant rules all pass. The request goes through an
 * optional CodeSender whose callbacks set or clear the countdown state, and resetViews drops every
 * view reference and the styling flag.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ng.business.account.ui.AccountInputClearText;
import com.sankuai.ng.business.account.ui.CountdownButton;
import com.sankuai.ng.business.account.ui.dropdown.EPassportDropDown;

import java.util.List;

import unnamed.DimenIds6;
import unnamed.DrawableIds15;
import unnamed.ErrorCode2;
import unnamed.LoginThemeHolder;

/**
 * 忘记密码布局
 * 实现输入组：输入商户号（可选） / 输入手机号 / 输入验证码 / 获取验证码
 */
public class ForgotPasswordView extends BaseLoginView {

    /**
     * 商户号输入框
     */
    private AccountInputClearText merchantInput;

    /**
     * 手机号输入框容器（包含国家区号 + 手机号输入框）
     */
    private LinearLayout phoneContainer;

    /**
     * 国家区号下拉控件
     */
    private EPassportDropDown<ErrorCode2> countryCodeDropDown;

    /**
     * 手机号输入框
     */
    private AccountInputClearText phoneInput;

    /**
     * 验证码输入框容器
     */
    private LinearLayout codeContainer;

    /**
     * 验证码输入框
     */
    private AccountInputClearText codeInput;

    /**
     * 获取验证码按钮
     */
    private CountdownButton getCodeButton;

    /**
     * 验证码发送监听器
     */
    private CodeSender codeSentListener;

    /**
     * 是否正在倒计时
     */
    private boolean codeCountingDown = false;


    /**
     * 下一步按钮是否已按新样式设置
     */
    private boolean nextButtonStyled = false;

    /**
     * 是否显示国家区号（默认显示）
     */
    private boolean showCountryCode = true;

    public ForgotPasswordView(Context context) {
        super(context);
        // Runs after the base constructor, so every instance starts with the agreement,
        // remember-password, forgot-password, merchant-number and icon options turned off.
        hideOptionalViews();
    }

    public ForgotPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideOptionalViews();
    }

    public ForgotPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideOptionalViews();
    }

    /**
     * 更新获取验证码按钮状态
     * 按钮激活条件：手机号至少6位 + 商户号输入框非空（显示商户号输入框时）+ 未在倒计时
     */
    private void updateGetCodeButton() {
        // Watchers can fire while some views are still unset, so missing views leave the button
        // untouched.
        if (getCodeButton == null || phoneInput == null) {
            return;
        }

        // 规则1：检查手机号长度（至少6位）
        String phone = phoneInput.getText().toString();
        // The count is in characters after the 15-character filter: "12345" keeps the button
        // disabled, while "123456" can enable it.
        boolean isValidPhone = phone.length() >= 6;

        // 规则2：检查商户号（仅显示商户号输入框时有效）
        boolean isValidMerchantId = true;
        // When the merchant field is required but its reference is null, it counts as empty, which
        // keeps the button disabled.
        if (isShowMerchantNumberInput()) {
            String merchantId = merchantInput != null ? merchantInput.getText().toString() : "";
            isValidMerchantId = merchantId.length() > 0;
        }

        // 规则3：倒计时中禁用
        boolean shouldEnable = !codeCountingDown && isValidPhone && isValidMerchantId;

        // 更新按钮状态
        getCodeButton.setEnabled(shouldEnable);
    }

    /**
     * 设置商户号
     * 自动填充商户号输入框（如果存在）
     *
     * @param merchantId 商户号
     */
    public void setMerchantId(String merchantId) {
        if (merchantInput != null) {
            merchantInput.setText(merchantId);
        }
    }

    /**
     * 设置手机号码
     *
     * @param phone 手机号码
     */
    public void setPhone(String phone) {
        if (phoneInput != null) {
            phoneInput.setText(phone);
        }
    }

    /**
     * 隐藏所有可选视图
     */
    private void hideOptionalViews() {
        // Merchant input ends up hidden by default, so addInputViews skips the merchant field
        // unless this option is turned on again later.
        setShowUserAgreement(false);
        setShowRememberPassword(false);
        setShowForgotPassword(false);
        setShowMerchantNumberInput(false);
        setShowInputIcon(false);
    }

    /**
     * 创建按钮背景Drawable
     * 根据登录按钮是否启用，创建对应的按钮样式
     */
    private StateListDrawable createButtonBackground() {
        LoginTheme theme = LoginThemeHolder.getTheme();
        int cornerRadius = getResources().getDimensionPixelSize(DimenIds6.yn8);
        int strokeWidth = getResources().getDimensionPixelSize(DimenIds6.xn2);

        // 启用状态
        GradientDrawable enabledDrawable = new GradientDrawable();
        enabledDrawable.setColor(theme.loginButtonBackgroundColor);
        enabledDrawable.setCornerRadius(cornerRadius);
        // 添加边框（如果theme中有配置）
        if (theme.loginButtonStrokeColor != 0) {
            // A stroke colour of 0 means no border, so the drawable is left without a stroke.
            enabledDrawable.setStroke(strokeWidth, theme.loginButtonStrokeColor);
        }

        // 禁用状态
        GradientDrawable disabledDrawable = new GradientDrawable();
        disabledDrawable.setColor(theme.primaryColorDisabled);
        disabledDrawable.setCornerRadius(cornerRadius);
        // 添加边框（如果theme中有配置）
        if (theme.loginButtonStrokeColorDisabled != 0) {
            disabledDrawable.setStroke(strokeWidth, theme.loginButtonStrokeColorDisabled);
        }

        // 创建StateListDrawable
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable returns the first entry that matches, so the enabled entry must come
        // before the catch-all.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        // The empty state set matches every state, so this entry acts as the fallback whenever the
        // button is disabled.
        stateListDrawable.addState(new int[]{}, disabledDrawable);

        return stateListDrawable;
    }

    /**
     * 处理国家区号点击
     * 有数据时以手机号输入框容器为锚点显示国家区号列表
     */
    private void onCountryCodeClick(View v) {
        // Clicks with no loaded data do nothing; the list is anchored to the whole phone row
        // rather than to the dropdown alone.
        if (countryCodeDropDown.hasItems()) {
            countryCodeDropDown.showDropDown(phoneContainer);
        }
    }

    /**
     * 处理获取验证码点击
     */
    private void onGetCodeClick(View v) {
        // 如果设置了监听器，调用监听器并等待处理结果
        if (codeSentListener != null) {
            // With a sender set, the countdown state changes only when the callback reports back,
            // so a failed request never locks the button.
            codeSentListener.sendCode(new CodeSender.SendCallback() {
                @Override
                public void onSuccess() {
                    startCountdown();
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Clears the flag and re-runs the check so the user can retry at once; an
                    // empty or null message shows no toast.
                    codeCountingDown = false;
                    updateGetCodeButton();
                    if (errorMessage != null && !errorMessage.isEmpty()) {
                        showToast(errorMessage);
                    }
                }
            });
        } else {
            // 没有设置监听器，直接开始倒计时
            startCountdown();
        }
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        // Setting the flag before updateGetCodeButton makes that check disable the request button
        // until onCountdownFinished clears the flag.
        codeCountingDown = true;
        if (getCodeButton != null) {
            getCodeButton.stopCountdown();
        }
        updateGetCodeButton();
    }

    /**
     * 倒计时结束回调
     */
    private void onCountdownFinished() {
        // Registered as the button's completion listener; clearing the flag lets
        // updateGetCodeButton re-enable the request button if the phone and merchant rules still
        // pass.
        codeCountingDown = false;
        updateGetCodeButton();
    }

    @Override
    protected void addInputViews(ViewGroup parent) {
        LoginTheme theme = LoginThemeHolder.getTheme();
        // Both values come from theme dimension resource ids and are converted to pixels once for
        // the whole build.
        int inputHeight = getResources().getDimensionPixelSize(theme.inputHeight);
        int leftIconPadding = getResources().getDimensionPixelSize(theme.leftIconPadding);

        // 0. 商户号输入框（可选）
        if (isShowMerchantNumberInput()) {
            // The merchant field exists only when the option is on, so merchantInput stays null
            // otherwise and getMerchantId returns "".
            merchantInput = new AccountInputClearText(getContext());
            merchantInput.setHint("请输入商户号");
            // The numeric input type limits the keyboard, and the filter below caps the text at 20
            // characters, including pasted text.
            merchantInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // 设置长度限制：最多20位
            merchantInput.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)
            });
            if (isShowInputIcon()) {
                merchantInput.setLeftIcon(DrawableIds15.account_ic_home);
            }
            styleInputText(merchantInput, theme, true);

            LinearLayout.LayoutParams merchantParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    inputHeight
            );
            // Added first, so the merchant field comes before the phone and code rows in the
            // parent.
            parent.addView(merchantInput, merchantParams);

            // 添加输入监听，商户号变化时更新获取验证码按钮状态
            merchantInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The merchant text affects both buttons, so this watcher runs both checks.
                    updateGetCodeButton();
                    onInputChanged();
                }
            });
        }

        // 1. 手机号输入框容器（包含国家区号下拉 + 手机号输入框）
        phoneContainer = new LinearLayout(getContext());
        // The container carries the input background selector, and its children clear their own
        // backgrounds so the row looks like one field.
        phoneContainer.setOrientation(LinearLayout.HORIZONTAL);
        phoneContainer.setGravity(Gravity.CENTER_VERTICAL);
        phoneContainer.setBackground(getResources().getDrawable(DrawableIds15.account_input_bg_selector));

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                inputHeight
        );
        parent.addView(phoneContainer, containerParams);

        // 1.1 国家区号下拉控件，支持点击展开列表
        countryCodeDropDown = new EPassportDropDown<>(getContext());
        // This text is what getCountryCode returns until the user picks an item or
        // setCountryCodeData replaces it.
        countryCodeDropDown.setText("+86"); // 默认中国区号
        countryCodeDropDown.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(theme.inputTextSize));
        countryCodeDropDown.setTextColor(theme.inputTextColor);
        countryCodeDropDown.setGravity(Gravity.CENTER_VERTICAL);
        countryCodeDropDown.setBackground(null); // 透明背景，使用容器背景
        // 使用下拉图标
        Drawable dropdownIcon = getResources().getDrawable(DrawableIds15.account_ic_dropdown);
        // Converts 12 dp to pixels for the current screen; at a density of 2.0 the icon is 24 px
        // square.
        int iconSize = (int) android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // setCompoundDrawables draws using the drawable's current bounds, so the bounds must be
        // set first or the icon has no size.
        dropdownIcon.setBounds(0, 0, iconSize, iconSize);
        countryCodeDropDown.setCompoundDrawables(null, null, dropdownIcon, null);
        countryCodeDropDown.setCompoundDrawablePadding(getResources().getDimensionPixelSize(DimenIds6.xn10));

        // Listeners are attached even when the dropdown is left out of the row, so the view keeps
        // working as a default holder of "+86".
        countryCodeDropDown.setOnClickListener(this::onCountryCodeClick);
        countryCodeDropDown.setOnItemClickListener(this::onCountryCodeSelected);

        // 仅在 showCountryCode 为 true 时添加国家区号下拉控件
        if (showCountryCode) {
            // Whether the dropdown is shown is decided only at build time, which is why
            // setShowCountryCode triggers a rebuild.
            LinearLayout.LayoutParams dropdownParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            phoneContainer.addView(countryCodeDropDown, dropdownParams);
        }

        // 1.2 手机号输入框
        // 样式：最大输入15个字符
        phoneInput = new AccountInputClearText(getContext());
        phoneInput.setHint("请输入手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // 设置长度限制：最多15位
        phoneInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)
        });

        // 样式化输入框
        styleInputText(phoneInput, theme, false);
        // Overrides whatever background styleInputText applied, so only the row background is
        // visible.
        phoneInput.setBackground(null); // 透明背景，使用容器背景

        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // With a width of 0 and a weight of 1, the phone field takes all width the wrap-content
        // dropdown leaves in the row.
        phoneParams.weight = 1.0f; // 填充剩余空间
        // 仅当 showCountryCode 为 true 时才添加左边距
        if (showCountryCode) {
            // The gap separates the field from the dropdown, so no margin is added when there is
            // no dropdown.
            phoneParams.leftMargin = leftIconPadding;
        }
        phoneContainer.addView(phoneInput, phoneParams);

        // 添加输入监听，手机号变化时更新获取验证码按钮状态
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The request check runs before the next-button check; the two are independent of
                // each other.
                updateGetCodeButton();
                onInputChanged();
            }
        });

        // 2. 验证码输入框容器
        codeContainer = new LinearLayout(getContext());
        codeContainer.setOrientation(LinearLayout.HORIZONTAL);
        codeContainer.setGravity(Gravity.CENTER_VERTICAL);
        codeContainer.setBackground(getResources().getDrawable(DrawableIds15.account_input_bg_selector));

        LinearLayout.LayoutParams codeContainerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                inputHeight
        );

        // The code row goes below the phone row in the parent.
        parent.addView(codeContainer, codeContainerParams);

        // 2.1 验证码输入框
        codeInput = new AccountInputClearText(getContext());
        codeInput.setHint("请输入验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 验证码长度限制：最多8位
        codeInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(8)
        });
        styleInputText(codeInput, theme, false);
        codeInput.setBackground(null); // 透明背景，使用容器背景

        LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        codeInputParams.weight = 1.0f; // 填充剩余空间
        // The code field fills the row width left after the button, which wraps its content and is
        // added after it.
        codeContainer.addView(codeInput, codeInputParams);

        // 添加输入监听，验证码变化时更新按钮状态
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code affects only the next button and not the request button, so only
                // onInputChanged runs here.
                onInputChanged();
            }
        });

        // 2.2 获取验证码按钮
        getCodeButton = new CountdownButton(getContext());
        // The text size reuses the input text size so the button matches the field beside it.
        getCodeButton.setText("获取验证码");
        getCodeButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(theme.inputTextSize));
        getCodeButton.setNeedThemeColor(true);
        getCodeButton.setUnabledColor(theme.getCodeButtonTextColor);
        getCodeButton.setBackground(null); // 透明背景，使用容器背景
        // Left padding separates the button text from the code field, and END gravity keeps the
        // text at the right edge.
        getCodeButton.setPadding(getResources().getDimensionPixelSize(DimenIds6.xn20), 0, 0, 0);
        getCodeButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams getCodeButtonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The button then starts disabled, because updateGetCodeButton runs only after a watched
        // field changes.
        codeContainer.addView(getCodeButton, getCodeButtonParams);

        // 初始状态：禁用（等待输入手机号）
        getCodeButton.setEnabled(false);

        // 获取验证码按钮点击事件
        getCodeButton.setOnClickListener(this::onGetCodeClick);

        // 设置倒计时结束回调
        getCodeButton.setCompletionListener(this::onCountdownFinished);
    }

    @Override
    protected void resetViews() {
        // Clearing these makes the watcher checks, the getters and setCountryCodeData fall back to
        // their null branches until the next build.
        merchantInput = null;
        phoneContainer = null;
        countryCodeDropDown = null;
        phoneInput = null;
        codeInput = null;
        getCodeButton = null;
        codeContainer = null;
        // 重置按钮样式状态，以便重新创建视图时能再次应用新样式
        nextButtonStyled = false;
    }

    @Override
    protected void onInputChanged() {
        // 确保按钮已初始化
        if (loginButton == null) {
            // Without the inherited button, neither the one-time styling nor the enable check can
            // run.
            return;
        }

        // 只在首次调用时更新按钮样式和文本
        if (!nextButtonStyled) {
            // 更新按钮文本
            loginButton.setText("下一步");
            // 更新按钮样式：根据状态创建StateListDrawable
            loginButton.setBackground(createButtonBackground());
            // 更新按钮宽度为 MATCH_PARENT
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
            if (linearParams != null) {
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                loginButton.setLayoutParams(linearParams);
            }
            // Later calls skip the restyle; resetViews clears this flag so a rebuilt button is
            // styled again.
            nextButtonStyled = true;
        }

        // 根据输入实时更新"下一步"按钮状态
        // 手机号输入框 + 验证码输入框
        if (phoneInput == null || codeInput == null) {
            // The restyle above still runs when the inputs are missing, so the button may be
            // restyled but keep its current enabled state.
            return;
        }

        // 检查手机号长度（至少6位）
        String phone = phoneInput.getText().toString();
        // Uses the same six-character minimum as updateGetCodeButton, so "12345" with code "1"
        // still leaves the next button disabled.
        boolean hasPhone = phone.length() >= 6;

        // 检查验证码是否已输入
        String code = codeInput.getText().toString();
        boolean hasCode = code.length() > 0;

        // 检查商户号（仅显示商户号输入框时有效）
        boolean hasMerchantId = true;
        if (isShowMerchantNumberInput()) {
            // A required merchant field that is missing counts as empty, which blocks the button.
            String merchantId = merchantInput != null ? merchantInput.getText().toString() : "";
            hasMerchantId = merchantId.length() > 0;
        }

        // 所有条件都满足时，按钮才可用
        loginButton.setEnabled(hasPhone && hasCode && hasMerchantId);
    }

    /**
     * 处理国家区号选择
     */
    private void onCountryCodeSelected(ErrorCode2 countryCode) {
        // A null selection is ignored and keeps the current text; otherwise the code is prefixed
        // with "+", so a code of 1 shows "+1".
        if (countryCode != null) {
            // 更新显示
            countryCodeDropDown.setText("+" + countryCode.getCode());
        }
    }

    /**
     * 设置国家区号列表数据，默认选中第一个
     *
     * @param data 下拉列表数据
     */
    public void setCountryCodeData(List<ErrorCode2> data) {
        // Delegates with index 0, so an empty or null list changes nothing.
        setCountryCodeData(data, 0);
    }

    /**
     * 设置国家区号列表数据，指定默认选中位置
     *
     * @param data          下拉列表数据
     * @param selectedIndex 默认选中位置
     */
    public void setCountryCodeData(List<ErrorCode2> data, int selectedIndex) {
        // The whole call is ignored before the views are built, after a reset, for null or empty
        // data, or for an out-of-range index: with three items, an index of 3 sets neither the
        // text nor the data.
        if (countryCodeDropDown != null && data != null && !data.isEmpty()) {
            // 验证索引有效性
            if (selectedIndex >= 0 && selectedIndex < data.size()) {
                // 更新显示
                countryCodeDropDown.setText("+" + data.get(selectedIndex).getCode());
                // 设置列表数据及默认选中位置
                countryCodeDropDown.setData(data, selectedIndex);
            }
        }
    }

    /**
     * 获取商户号
     *
     * @return 商户号
     */
    public String getMerchantId() {
        // Returns "" whenever the merchant field was not built, which matches what the checks
        // treat as empty.
        return merchantInput != null ? merchantInput.getText().toString() : "";
    }

    /**
     * 获取商户号输入框（可选）
     *
     * @return 商户号输入框
     */
    public AccountInputClearText getMerchantInput() {
        return merchantInput;
    }

    /**
     * 获取国家区号
     *
     * @return 国家区号（如 "+86"）
     */
    public String getCountryCode() {
        // Falls back to "+86" only when the dropdown reference is null, for example after
        // resetViews.
        return countryCodeDropDown != null ? countryCodeDropDown.getText().toString() : "+86";
    }

    /**
     * 获取手机号码
     *
     * @return 手机号码
     */
    public String getPhone() {
        return phoneInput != null ? phoneInput.getText().toString() : "";
    }

    /**
     * 获取验证码
     *
     * @return 验证码
     */
    public String getCode() {
        return codeInput != null ? codeInput.getText().toString() : "";
    }

    /**
     * 设置验证码发送监听器
     *
     * @param listener 监听器
     */
    public void setOnCodeSentListener(CodeSender listener) {
        // Setting null makes a tap on the request button start the countdown state immediately,
        // without any request.
        this.codeSentListener = listener;
    }

    /**
     * 获取手机号输入框容器（包含国家区号下拉 + 手机号输入框）
     *
     * @return 手机号输入框容器
     */
    public LinearLayout getPhoneContainer() {
        return phoneContainer;
    }

    /**
     * 获取国家区号下拉控件
     *
     * @return 国家区号下拉控件
     */
    public EPassportDropDown<ErrorCode2> getCountryCodeDropDown() {
        return countryCodeDropDown;
    }

    /**
     * 获取手机号输入框
     *
     * @return 手机号输入框
     */
    public AccountInputClearText getPhoneInput() {
        return phoneInput;
    }

    /**
     * 获取验证码输入框容器
     *
     * @return 验证码输入框容器
     */
    public LinearLayout getCodeContainer() {
        return codeContainer;
    }

    /**
     * 获取验证码输入框
     *
     * @return 验证码输入框
     */
    public AccountInputClearText getCodeInput() {
        return codeInput;
    }

    /**
     * 获取获取验证码按钮
     *
     * @return 获取验证码按钮
     */
    public CountdownButton getGetCodeButton() {
        return getCodeButton;
    }

    /**
     * 设置是否显示国家区号
     *
     * @param showCountryCode true表示显示国家区号，false表示隐藏
     */
    public void setShowCountryCode(boolean showCountryCode) {
        if (this.showCountryCode != showCountryCode) {
            // Changes only when the value differs, so repeated calls with the same value do not
            // rebuild the views.
            this.showCountryCode = showCountryCode;
            // 需要重新构建视图
            rebuild();
        }
    }
}
