/*
 * Builds and runs a verify-code login form on top of BaseLoginView. addInputViews creates an
 * optional merchant-number row, a phone row with an optional country-code drop-down, and a code
 * row that ends in a CountdownButton. Text watchers on these inputs call updateCodeButtonState and
 * updateSubmitState, which enable the get-code button and the inherited loginButton based on input
 * lengths and the countingDown flag. Pressing the get-code button checks the user agreement and
 * then hands a callback to the CodeSender; success enters the countdown state and the button's
 * completion listener leaves it. resetViews drops every built view, so getters and updaters guard
 * against null until the inputs are built again.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ng.business.account.ui.AccountInputClearText;
import com.sankuai.ng.business.account.ui.CountdownButton;
import com.sankuai.ng.business.account.ui.dropdown.EPassportDropDown;

import java.util.List;

import unnamed.DimenIds6;
import unnamed.DrawableIds7;
import unnamed.ErrorCode2;
import unnamed.LoginThemeHolder;

/**
 * 验证码登录视图
 *
 */
public class VerifyCodeLoginView extends BaseLoginView {

    /** 验证码发送监听器 */
    private CodeSender codeSentListener;
    private boolean codeSending = false;
    private boolean verifying = false;
    /** 商户号输入框 */
    private AccountInputClearText merchantInput;
    /** 商户号hint */
    private String merchantHint = null;
    /** 手机号输入框 */
    private AccountInputClearText phoneInput;
    /** 验证码输入框 */
    private AccountInputClearText codeInput;
    /** 手机号输入容器 */
    private LinearLayout phoneContainer;
    /** 验证码输入容器 */
    private LinearLayout codeContainer;
    /** 国家码下拉选择器 */
    private EPassportDropDown<ErrorCode2> countryCodeDropDown;
    /** 获取验证码按钮 */
    private CountdownButton codeButton;
    /** 国家码显示 */
    private boolean showCountryCode = true;
    /** 倒计时中 */
    private boolean countingDown = false;


    public VerifyCodeLoginView(Context context) {
        super(context);
    }

    public VerifyCodeLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Reads codeInput directly, so it must only be called while the inputs are built; after
     * resetViews the field is null.
     */
    public String getCode() {
        return codeInput.getText().toString();
    }

    public LinearLayout getCodeContainer() {
        return codeContainer;
    }

    public AccountInputClearText getCodeInput() {
        return codeInput;
    }

    /**
     * Falls back to the literal "+86" when the drop-down was not built, because showCountryCode
     * was false or resetViews ran. Otherwise it returns the shown text, which
     * onCountryCodeSelected and setCountryCodeData keep in the form "+" followed by the code.
     */
    public String getCountryCode() {
        return countryCodeDropDown != null ? countryCodeDropDown.getText().toString() : "+86";
    }

    public EPassportDropDown<ErrorCode2> getCountryCodeDropDown() {
        return countryCodeDropDown;
    }

    public CountdownButton getGetCodeButton() {
        return codeButton;
    }

    /**
     * Returns an empty string when the merchant row is hidden or cleared, so callers never get
     * null here.
     */
    public String getMerchantId() {
        return merchantInput != null ? merchantInput.getText().toString() : "";
    }

    public AccountInputClearText getMerchantInput() {
        return merchantInput;
    }

    public String getPhone() {
        return phoneInput.getText().toString();
    }

    public LinearLayout getPhoneContainer() {
        return phoneContainer;
    }

    public AccountInputClearText getPhoneInput() {
        return phoneInput;
    }

    public CodeSender getmOnCodeSentListener() {
        return codeSentListener;
    }

    /**
     * The sender is read on each get-code click, so replacing it affects only later clicks.
     * Setting null makes a click enter the countdown state without sending anything.
     */
    public void setOnCodeSentListener(CodeSender listener) {
        this.codeSentListener = listener;
    }

    @Override
    protected void addInputViews(ViewGroup container) {
        // These sizes come from the current LoginTheme's dimension resources, converted to pixels,
        // and all three rows share them.
        LoginTheme theme = LoginThemeHolder.getTheme();
        int inputHeight = getResources().getDimensionPixelSize(theme.inputHeight);
        int leftIconPadding = getResources().getDimensionPixelSize(theme.leftIconPadding);
        int leftIconSize = getResources().getDimensionPixelSize(theme.leftIconSize);

        // The merchant row is built only when the base class asks for it; otherwise merchantInput
        // stays null and both state checks treat the merchant as valid.
        if (isShowMerchantNumberInput()) {
            merchantInput = new AccountInputClearText(getContext());
            // A hint given earlier through setMerchantHint is reapplied here on every build;
            // without one, a built-in default hint is used.
            merchantInput.setHint(merchantHint != null ? merchantHint : "\u8bf7\u8f93\u5165\u5546\u6237\u53f7");
            merchantInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps merchant numbers at 20 characters; the phone and code inputs use 15 and 8.
            merchantInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            if (isShowInputIcon()) {
                merchantInput.setLeftIcon(DrawableIds7.account_ic_home);
            }
            styleInputText(merchantInput, theme, true);
            container.addView(merchantInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inputHeight));
            // Merchant edits change both button states, because both require a non-empty merchant
            // number whenever this row is shown.
            merchantInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCodeButtonState();
                    updateSubmitState();
                }
            });
        }

        // The phone row is a horizontal strip: an optional icon, an optional country-code
        // drop-down, then the phone input taking the remaining width.
        phoneContainer = new LinearLayout(getContext());
        phoneContainer.setOrientation(LinearLayout.HORIZONTAL);
        phoneContainer.setGravity(Gravity.CENTER_VERTICAL);
        phoneContainer.setBackground(getResources().getDrawable(DrawableIds7.account_input_bg_selector));
        LinearLayout.LayoutParams phoneTotalParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, inputHeight);
        if (isShowMerchantNumberInput()) {
        }
        container.addView(phoneContainer, phoneTotalParams);

        if (isShowInputIcon()) {
            ImageView iconView = new ImageView(getContext());
            iconView.setImageResource(DrawableIds7.account_ic_phone);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(leftIconSize, leftIconSize);
            iconParams.leftMargin = 0;
            phoneContainer.addView(iconView, iconParams);
        }

        if (showCountryCode) {
            countryCodeDropDown = new EPassportDropDown<>(getContext());
            countryCodeDropDown.setText("+86");
            int textSize = getResources().getDimensionPixelSize(theme.inputTextSize);
            countryCodeDropDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            countryCodeDropDown.setTextColor(theme.inputTextColor);
            countryCodeDropDown.setGravity(Gravity.CENTER_VERTICAL);

            Drawable arrowIcon = getResources().getDrawable(DrawableIds7.account_ic_dropdown);
            // Converts 12dp to pixels for the current screen, for example 24px at a density of 2.
            int arrowSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the arrow would have zero size.
            arrowIcon.setBounds(0, 0, arrowSize, arrowSize);
            countryCodeDropDown.setCompoundDrawables(null, null, arrowIcon, null);
            countryCodeDropDown.setCompoundDrawablePadding(getResources().getDimensionPixelSize(DimenIds6.xn20));

            LinearLayout.LayoutParams dropDownParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
            if (isShowInputIcon()) {
                dropDownParams.leftMargin = getResources().getDimensionPixelSize(theme.leftIconPadding);
            }
            phoneContainer.addView(countryCodeDropDown, dropDownParams);

            // A click opens the list only when it has items; picking an item rewrites the shown
            // code.
            countryCodeDropDown.setOnClickListener(this::onDropDownClick);
            countryCodeDropDown.setOnItemClickListener(this::onCountryCodeSelected);
        }

        phoneInput = new AccountInputClearText(getContext());
        phoneInput.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)
        });
        phoneInput.setBackground(null);
        styleInputText(phoneInput, theme, false);
        phoneInput.setBackground(null);
        // Width 0 with weight 1 lets the phone input fill whatever space the icon and drop-down
        // leave.
        LinearLayout.LayoutParams phoneInputParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        phoneInputParams.weight = 1;
        // A left gap is needed only when something sits to the left of the input.
        if (showCountryCode || this.isShowInputIcon()) {
            phoneInputParams.leftMargin = leftIconPadding;
        } else {
            phoneInputParams.leftMargin = 0;
        }
        phoneContainer.addView(phoneInput, phoneInputParams);

        codeContainer = new LinearLayout(getContext());
        codeContainer.setOrientation(LinearLayout.HORIZONTAL);
        codeContainer.setGravity(Gravity.CENTER_VERTICAL);
        codeContainer.setBackground(getResources().getDrawable(DrawableIds7.account_input_bg_selector));
        LinearLayout.LayoutParams codeTotalParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, inputHeight);
        container.addView(codeContainer, codeTotalParams);

        if (isShowInputIcon()) {
            ImageView iconView = new ImageView(getContext());
            iconView.setImageResource(DrawableIds7.account_ic_password);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(leftIconSize, leftIconSize);
            iconParams.leftMargin = 0;
            codeContainer.addView(iconView, iconParams);
        }

        codeInput = new AccountInputClearText(getContext());
        codeInput.setHint("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(8)
        });
        codeInput.setBackground(null);
        styleInputText(codeInput, theme, false);
        codeInput.setBackground(null);
        LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        codeInputParams.weight = 1;
        int inputLeftIconPadding = getResources().getDimensionPixelSize(theme.leftIconPadding);
        int inputLeftIconSize = getResources().getDimensionPixelSize(theme.leftIconSize);
        if (this.isShowInputIcon()) {
            codeInputParams.leftMargin = leftIconPadding;
        } else {
            codeInputParams.leftMargin = 0;
        }
        codeContainer.addView(codeInput, codeInputParams);

        codeButton = new CountdownButton(getContext());
        codeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        int codeBtnTextSize = getResources().getDimensionPixelSize(theme.inputTextSize);
        codeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeBtnTextSize);
        codeButton.setNeedThemeColor(true);
        codeButton.setUnabledColor(theme.getCodeButtonTextColor);
        codeButton.setBackground(null);
        codeButton.setPadding(0, 0, 0, 0);
        codeButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams codeBtnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        codeBtnParams.rightMargin = 0;
        codeContainer.addView(codeButton, codeBtnParams);
        // Starts disabled because the phone input is still empty; updateCodeButtonState enables it
        // once the rules are met.
        codeButton.setEnabled(false);


        // Phone edits affect both buttons, while the code watcher below affects only the submit
        // button.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCodeButtonState();
                updateSubmitState();
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        codeButton.setOnClickListener(this::onGetCodeClick);
        // When the button reports that its countdown has finished, resetCountdown clears
        // countingDown and re-evaluates, so the button can be enabled again.
        codeButton.setCompletionListener(this::resetCountdown);
    }

    /**
     * YES: 手机号至少6位
     * NO: 手机号少于6位 或者 倒计时中
     */
    private void updateCodeButtonState() {
        // Returns quietly when the views are not built or were cleared by resetViews, for instance
        // if a watcher or a countdown completion fires late.
        if (codeButton == null || phoneInput == null) {
            return;
        }
        // For example, a 5-digit phone keeps the button disabled and a 6-digit one enables it,
        // provided no countdown is running and the merchant check passes.
        boolean phoneValid = phoneInput.getText().length() >= 6;
        boolean merchantValid = true;
        if (this.isShowMerchantNumberInput()) {
            merchantValid = merchantInput != null && merchantInput.getText().length() > 0;
        }
        boolean shouldEnable = !countingDown && phoneValid && merchantValid;
        codeButton.setEnabled(shouldEnable);
    }


    private void resetCountdown() {
        this.countingDown = false;
        updateCodeButtonState();
    }

    /**
     * Reads the remaining count back from the button's label instead of keeping its own timer. It
     * returns 0 when no countdown is running or the views are gone.
     */
    public long getCountdownRemainTime() {
        if (codeButton == null || !countingDown) {
            return 0;
        }
        String text = codeButton.getText().toString();
        try {
            // Splits at every boundary between a digit and a non-digit, so a label such as "59s"
            // becomes "59" and "s"; the first all-digit piece is returned, giving 59.
            String[] p = text.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
            for (String s : p) {
                if (s.matches("\\d+")) {
                    return Long.parseLong(s);
                }
            }
        } catch (Exception e) {
            // A digit run too long for a long makes parseLong throw; the error is logged here and
            // 0 is returned below.
            e.printStackTrace();
        }
        return 0;
    }

    public void setCountryCodeData(List<ErrorCode2> codes) {
        setCountryCodeData(codes, 0);
    }

    public void setCountryCodeData(List<ErrorCode2> codes, int selectedPosition) {
        // Ignores the call when no drop-down exists, the list is null or empty, or the position is
        // out of range. With three codes, positions 0 to 2 are accepted and position 3 changes
        // nothing.
        if (countryCodeDropDown == null || codes == null || codes.isEmpty() || selectedPosition < 0 || selectedPosition >= codes.size()) {
            return;
        }
        ErrorCode2 selectedCountry = codes.get(selectedPosition);
        // The shown text is "+" followed by the entry's code, the same form onCountryCodeSelected
        // writes and getCountryCode returns.
        String code = "+" + selectedCountry.getCode();
        countryCodeDropDown.setText(code);
        countryCodeDropDown.setData(codes, selectedPosition);
    }

    private void onDropDownClick(View v) {
        if (countryCodeDropDown.hasItems()) {
            countryCodeDropDown.show();
        }
    }

    private void onCountryCodeSelected(ErrorCode2 selectedCountry) {
        if (selectedCountry != null) {
            String code = "+" + selectedCountry.getCode();
            countryCodeDropDown.setText(code);
        }
    }

    /**
     * Input changes reported by the base class refresh only the submit button.
     */
    @Override
    protected void onInputChanged() {
        updateSubmitState();
    }

    public void setMerchant(String text) {
        if (merchantInput != null) {
            merchantInput.setText(text);
        }
    }

    public void setMerchantHint(String hint) {
        this.merchantHint = hint;
        if (merchantInput != null) {
            merchantInput.setHint(hint != null ? hint : "\u8bf7\u8f93\u5165\u5546\u6237\u53f7");
        }
    }

    public void setPhone(String text) {
        if (phoneInput != null) {
            phoneInput.setText(text);
        }
    }

    /**
     * showCountryCode is read only while addInputViews builds the phone row, so rebuild is called
     * to apply a change and skipped when the value is unchanged.
     */
    public void setShowCountryCode(boolean showCountryCode) {
        if (this.showCountryCode != showCountryCode) {
            this.showCountryCode = showCountryCode;
            rebuild();
        }
    }

    public void setVerifyCode(String code) {
        if (codeInput != null) {
            codeInput.setText(code);
        }
    }

    private void onGetCodeClick(View v) {
        UserAgreementView agreementView = getUserAgreementView();
        // When the agreement view is shown and unchecked, the user sees its toast and no code is
        // requested; a hidden or absent agreement view does not block the request.
        if (agreementView != null && agreementView.getVisibility() == VISIBLE && !agreementView.isChecked()) {
            showToast(agreementView.getToastTxt());
            return;
        }
        if (codeSentListener != null) {
            // The callback may run later. On success it enters the countdown state; on failure it
            // clears that state, re-evaluates the button and shows the message only if it is
            // non-empty.
            codeSentListener.sendCode(new CodeSender.SendCallback() {
                @Override
                public void onSuccess() {
                    startCountdown();
                }

                @Override
                public void onFailure(String msg) {
                    countingDown = false;
                    updateCodeButtonState();
                    if (msg != null && !msg.isEmpty()) {
                        showToast(msg);
                    }
                }

            });
        } else {
            // With no sender set, the view enters the same countdown state a successful send
            // would.
            countingDown = true;
            codeButton.stopCountdown();
            updateCodeButtonState();
        }
    }

    /**
     * Setting countingDown before calling updateCodeButtonState is what disables the get-code
     * button until resetCountdown runs. The method is public, so callers can also enter this state
     * directly.
     */
    public void startCountdown() {
        countingDown = true;
        codeButton.stopCountdown();
        updateCodeButtonState();
    }

    /**
     * YES:手机号至少6位 验证码不为空
     * NO:手机号少于6位 或者 验证码为空
     */
    private void updateSubmitState() {
        // loginButton comes from the base class; the guard skips the update if it or either input
        // is null.
        if (loginButton == null || phoneInput == null || codeInput == null) {
            return;
        }
        boolean phoneValid = phoneInput.getText().length() >= 6;
        boolean codeValid = codeInput.getText().length() > 0;
        boolean merchantValid = true;
        if (this.isShowMerchantNumberInput()) {
            merchantValid = merchantInput != null && merchantInput.getText().length() > 0;
        }
        // Unlike the get-code button, a running countdown does not block submitting. A 6-digit
        // phone and a 1-digit code are enough when the merchant check passes.
        boolean shouldEnable = phoneValid && codeValid && merchantValid;
        loginButton.setEnabled(shouldEnable);
    }

    @Override
    protected void resetViews() {
        // Drops every view reference so the next addInputViews creates fresh ones; the listener,
        // merchantHint, showCountryCode and countingDown keep their values.
        merchantInput = null;
        phoneInput = null;
        codeInput = null;
        countryCodeDropDown = null;
        codeButton = null;
        codeContainer = null;
        phoneContainer = null;
    }
}
