/*
 * Builds the account-and-password login form inside the content area that the base view creates,
 * and keeps the login button's enabled state in step with the inputs. addInputViews runs on every
 * build, including the first one from the base constructor, which happens before this class's
 * field initializers run, so the hint fields are still null on that pass and the built-in hints
 * apply. It stacks an optional numeric merchant field, then a horizontal row with an optional
 * avatar icon, the account field and a history drop-down, then the password field. Every text
 * change calls onInputChanged, and the hint setters trigger a full rebuild that creates fresh
 * input views.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.ng.business.account.ui.AccountInputClearText;
import com.sankuai.ng.business.account.ui.AccountPasswordEditTextext;
import com.sankuai.ng.business.account.ui.dropdown.EPassportDropDown;

import java.util.List;

import unnamed.DimenIds6;
import unnamed.DrawableIds15;
import unnamed.HistoryAccount;
import unnamed.LoginThemeHolder;

/**
 * 账号密码登录视图
 * 包含商户编号、手机号/账号、密码输入框以及历史账号下拉
 *
 */
public class AccountPasswordLoginView extends BaseLoginView {

    /**
     * Fallback hints, used whenever the matching configurable hint is null or empty; being static,
     * they are already set during the first build run from the superclass constructor.
     */
    private static String defaultMerchantHint = "请输入商户号";
    private static String defaultAccountHint = "请输入账号/手机号";
    private static String defaultPasswordHint = "请输入密码";
    /**
     * These view references have no initializers, so the values assigned during the build inside
     * the superclass constructor survive; giving them an initializer such as = null would wipe
     * them right after that first build.
     */
    private AccountInputClearText accountInput;
    private AccountInputClearText merchantInput;
    private AccountPasswordEditTextext passwordInput;
    private EPassportDropDown<HistoryAccount> accountDropDown;
    /**
     * Kept across rebuilds; each build loads it into the new drop-down with index 0 selected.
     */
    private List<HistoryAccount> historyAccounts;

    /**
     * These initializers run only after the superclass constructor has already built the views, so
     * they affect later rebuilds, not the first one.
     */
    private String merchantHint = "";
    private String accountHint = "";
    private String passwordHint = "";

    public AccountPasswordLoginView(Context context) {
        super(context);
    }

    public AccountPasswordLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountPasswordLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Adds the merchant field, the account row and the password field to the container in that
     * vertical order, reading sizes from the LoginTheme each time it runs.
     */
    @Override
    protected void addInputViews(ViewGroup container) {
        LoginTheme theme = LoginThemeHolder.getTheme();
        int inputHeightPx = getResources()
                .getDimensionPixelSize(theme.inputHeight);
        int leftIconPaddingPx = getResources()
                .getDimensionPixelSize(theme.leftIconPadding);
        int leftIconSizePx = getResources()
                .getDimensionPixelSize(theme.leftIconSize);

        // 商户编号输入框
        if (isShowMerchantNumberInput()) {
            merchantInput = new AccountInputClearText(getContext());
            merchantInput.setHint(TextUtils.isEmpty(merchantHint) ? defaultMerchantHint : merchantHint);
            merchantInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Digits only, at most 20 characters; the field is created only when
            // isShowMerchantNumberInput is true, otherwise merchantInput stays null from
            // resetViews.
            merchantInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

            // 显示输入框图标时设置左侧图标，否则去掉左侧图标间距
            if (isShowInputIcon()) {
                merchantInput.setLeftIcon(DrawableIds15.account_ic_home);
            } else {
                merchantInput.setLeftIconPadding(0);
            }

            LinearLayout.LayoutParams merchantParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    inputHeightPx);
            styleLoginInput(merchantInput, theme);
            container.addView(merchantInput, merchantParams);
        }

        // 将账号输入框和下拉框包装在一起
        LinearLayout accountInputWrapper = new LinearLayout(getContext());
        accountInputWrapper.setOrientation(LinearLayout.HORIZONTAL);
        accountInputWrapper.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // The wrapper, not the account field, carries the input background, so the icon, the text
        // and the drop-down arrow share one framed row.
        accountInputWrapper.setBackground(getResources().getDrawable(DrawableIds15.account_input_bg_selector));
        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                inputHeightPx);
        container.addView(accountInputWrapper, wrapperParams);

        if (isShowInputIcon()) {
            // 账号图标
            ImageView accountIcon = new ImageView(getContext());
            accountIcon.setImageResource(DrawableIds15.account_ic_avatar);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    leftIconSizePx,
                    leftIconSizePx);
            iconParams.leftMargin = 0;
            accountInputWrapper.addView(accountIcon, iconParams);
        }


        // 账号输入框
        accountInput = new AccountInputClearText(getContext());
        accountInput.setHint(TextUtils.isEmpty(accountHint) ? defaultAccountHint : accountHint);

        accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        // The character filter runs before the length filter: an inserted chunk with any character
        // outside digits, ASCII letters and underscore is dropped whole, and accepted text is
        // capped at 20 characters.
        accountInput.setFilters(new InputFilter[]{
                new AllowedCharsFilter("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_"),
                new InputFilter.LengthFilter(20)
        });
        accountInput.setBackground(null);
        // Passing false gives zero left padding and zero left-icon padding, because the wrapper's
        // icon and margin provide the spacing; styleInputText also installs its own background,
        // which the following null assignment removes again.
        styleInputText(accountInput, theme, false);

        // 移除输入框自身的背景
        accountInput.setBackground(null);

        // 账号输入框布局 - 占据大部分空间
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 makes the field take whatever width the icon and the drop-down
        // leave in the row.
        accountParams.weight = 1;
        // Separates the text from the avatar icon; zero when no icon is shown.
        accountParams.leftMargin = !isShowInputIcon() ? 0 : leftIconPaddingPx;
        accountInputWrapper.addView(accountInput, accountParams);

        // 账号下拉框
        accountDropDown = new EPassportDropDown<>(getContext());
        accountDropDown.setBackground(null);
        accountDropDown.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // 设置下拉箭头图标
        Drawable dropdownIcon = getResources().getDrawable(DrawableIds15.account_ic_dropdown);
        // 下拉箭头图标尺寸
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(DimenIds6.xn26),
                getResources().getDisplayMetrics());
        dropdownIcon.setBounds(0, 0, iconSize, iconSize);
        accountDropDown.setCompoundDrawables(null, null, dropdownIcon, null);

        LinearLayout.LayoutParams dropdownParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        dropdownParams.rightMargin = 0;
        // 与账号输入区域的间距
        dropdownParams.leftMargin = getResources().getDimensionPixelSize(DimenIds6.xn10);
        // Hidden until there is history; both this build and setHistoryAccounts decide visibility
        // from whether the list is null or empty.
        accountDropDown.setVisibility(View.GONE);
        accountInputWrapper.addView(accountDropDown, dropdownParams);

        // Clicks open the list anchored to the whole row, and picking an item copies its account
        // name into the field.
        accountDropDown.setOnClickListener(view -> toggleAccountDropDown(accountInputWrapper, view));
        accountDropDown.setOnItemClickListener(this::selectHistoryAccount);

        if (historyAccounts != null && !historyAccounts.isEmpty()) {
            // A rebuild always selects index 0, whatever index was last passed to
            // setHistoryAccounts.
            accountDropDown.setData(historyAccounts, 0);
            accountDropDown.setVisibility(View.VISIBLE);
        }

        // 密码输入框
        passwordInput = new AccountPasswordEditTextext(getContext());
        passwordInput.setHint(TextUtils.isEmpty(passwordHint) ? defaultPasswordHint : passwordHint);
        if (isShowInputIcon()) {
            passwordInput.setLeftIcon(DrawableIds15.account_ic_password); // 设置密码图标
        }
        styleLoginInput(passwordInput, theme);


        // 密码输入框布局
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                inputHeightPx);
        container.addView(passwordInput, passwordParams);

        // Each field's afterTextChanged reruns onInputChanged, so the button state follows every
        // edit, including setText calls.
        if (merchantInput != null) {
            merchantInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    onInputChanged();
                }
            });
        }

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
    }

    @Override
    protected void resetViews() {
        // The base build calls this before addInputViews, so a hidden merchant field leaves
        // merchantInput null instead of pointing at a detached view from the previous build.
        accountInput = null;
        merchantInput = null;
        passwordInput = null;
        accountDropDown = null;
    }

    @Override
    protected void onInputChanged() {
        // 检查登录按钮和输入框是否存在
        if (getLoginButton() == null || accountInput == null || passwordInput == null) {
            return;
        }
        int accountLength = accountInput.getText().length();
        int passwordLength = passwordInput.getText().length();
        // Defaults to 1 so a hidden merchant field never blocks login. Example: merchant hidden,
        // account "a", password "b" gives 1, 1, 1 and enables the button; a shown but empty
        // merchant field gives 0 and disables it.
        int merchantLength = 1;
        if (isShowMerchantNumberInput()) {
            merchantLength = (merchantInput == null) ? 0 : (merchantInput.getText().length());
        }
        // Sets the button directly, not the base loginEnabled field; every rebuild recomputes this
        // anyway.
        getLoginButton().setEnabled(accountLength > 0 && passwordLength > 0 && merchantLength > 0);
    }

    public String getAccount() {
        // accountInput is created on every build, so it is non-null once construction has
        // finished; the same holds for passwordInput.
        return accountInput.getText().toString();
    }

    public EPassportDropDown<HistoryAccount> getAccountDropDown() {
        return accountDropDown;
    }

    public String getAccountInputHint() {
        return accountHint;
    }

    public AccountInputClearText getEtAccount() {
        return accountInput;
    }

    public AccountInputClearText getEtMerchant() {
        return merchantInput;
    }

    public AccountPasswordEditTextext getEtPassword() {
        return passwordInput;
    }

    public List<HistoryAccount> getHistoryAccounts() {
        return historyAccounts;
    }

    /**
     * Returns an empty string when the merchant field is hidden, so callers cannot tell hidden
     * from empty.
     */
    public String getMerchantId() {
        if (merchantInput == null) {
            return "";
        }
        return merchantInput.getText().toString();
    }

    public String getMerchantInputHint() {
        return merchantHint;
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }

    public String getPasswordInputHint() {
        return passwordHint;
    }

    public void setAccount(String account) {
        if (accountInput != null) {
            accountInput.setText(account);
        }
    }

    /**
     * Rebuilds only when views exist; rebuild creates new inputs from the stored hint, and
     * buildViews does not copy text from the old fields into them.
     */
    public void setAccountInputHint(String accountHint) {
        this.accountHint = accountHint;
        if (accountInput != null) {
            accountInput.setHint(TextUtils.isEmpty(accountHint) ? defaultAccountHint : accountHint);
            rebuild();
        }
    }

    public void setHistoryAccounts(List<HistoryAccount> historyAccounts) {
        setHistoryAccounts(historyAccounts, 0);
    }

    /**
     * 设置历史账号，并默认选中指定账号
     *
     * @param historyAccounts 历史账号列表
     * @param selectedIndex   默认选中的账号索引
     */
    public void setHistoryAccounts(List<HistoryAccount> historyAccounts, int selectedIndex) {
        this.historyAccounts = historyAccounts;
        if (accountDropDown != null) {
            if (historyAccounts != null && !historyAccounts.isEmpty()) {
                accountDropDown.setData(historyAccounts, selectedIndex);
                accountDropDown.setVisibility(View.VISIBLE);
            } else {
                accountDropDown.setVisibility(View.GONE);
            }
        }
    }

    public void setMerchantId(String merchantId) {
        if (merchantInput != null) {
            merchantInput.setText(merchantId);
        }
    }

    /**
     * Puts the raw hint on the current field, but the rebuild then recreates the field, and an
     * empty value falls back to the default merchant hint.
     */
    public void setMerchantInputHint(String merchantHint) {
        this.merchantHint = merchantHint;
        if (merchantInput != null) {
            merchantInput.setHint(merchantHint);
            rebuild();
        }
    }

    public void setPassword(String password) {
        if (passwordInput != null) {
            passwordInput.setText(password);
        }
    }

    public void setPasswordInputHint(String passwordHint) {
        this.passwordHint = passwordHint;
        if (passwordInput != null) {
            passwordInput.setHint(passwordHint);
            rebuild();
        }
    }

    private void selectHistoryAccount(HistoryAccount account) {
        // 将选中的账号设置到输入框
        accountInput.setText(account.getAccountName());
        // 将光标移到末尾
        accountInput.setSelection(accountInput.getText().length());
    }

    private void toggleAccountDropDown(LinearLayout wrapper, View view) {
        // Does nothing when the drop-down has no items.
        if (accountDropDown.hasItems()) {
            accountDropDown.showDropDown(wrapper);
        }
    }

    /**
     * 自定义输入过滤器，只允许特定字符
     */
    private static class AllowedCharsFilter implements InputFilter {
        private final String allowedChars;

        AllowedCharsFilter(String allowedChars) {
            this.allowedChars = allowedChars;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!allowedChars.contains(String.valueOf(c))) {
                    return "";
                }
            }
            return null;
        }
    }
}
