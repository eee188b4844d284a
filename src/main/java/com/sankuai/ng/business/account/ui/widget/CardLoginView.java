/*
 * Builds a card-number field and a password field of equal theme-defined height, stacked with a
 * fixed gap, and keeps the inherited login button enabled only while both fields hold text.
 * addInputViews creates the two inputs and attaches watchers that call onInputChanged after every
 * edit. resetViews drops the references, and onInputChanged returns early while any of them is
 * null. The two getters read the current text and rely on the inputs already existing.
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
import unnamed.DrawableIds15;
import unnamed.LoginThemeHolder;

/**
 * 卡号密码登录布局
 * 实现密码输入组：输入卡号 / 密码
 * 支持输入内容实时检测
 */
public class CardLoginView extends BaseLoginView {

    /**
     * 卡号输入框
     */
    private AccountInputClearText cardInput;

    /**
     * 密码输入框
     */
    private AccountPasswordEditTextext passwordInput;

    public CardLoginView(Context context) {
        super(context);
    }

    public CardLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addInputViews(ViewGroup parent) {
        LoginTheme theme = LoginThemeHolder.getTheme();
        // theme.inputHeight is a dimension resource id, converted to whole pixels here and shared
        // by both rows so they match in height.
        int inputHeight = getResources().getDimensionPixelSize(theme.inputHeight);

        // 1. 卡号输入框
        cardInput = new AccountInputClearText(getContext());
        cardInput.setHint("请输入卡号");
        if (isShowInputIcon()) {
            cardInput.setLeftIcon(DrawableIds15.account_ic_avatar);
        }
        styleLoginInput(cardInput, theme);

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                inputHeight
        );
        // The card field is added before the password field, so the card field comes first among
        // the children the parent lays out.
        parent.addView(cardInput, cardParams);

        // 2. 密码输入框
        passwordInput = new AccountPasswordEditTextext(getContext());
        passwordInput.setHint("请输入密码");
        if (isShowInputIcon()) {
            passwordInput.setLeftIcon(DrawableIds15.account_ic_password);
        }
        styleLoginInput(passwordInput, theme);

        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                inputHeight
        );
        // Only the second field gets a top margin, so the gap appears between the two fields and
        // not above the first one.
        passwordParams.topMargin = getResources().getDimensionPixelSize(DimenIds6.yn20); // 输入框间距
        parent.addView(passwordInput, passwordParams);

        // 添加输入监听
        cardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the enable check, so clearing either field disables the button
                // again.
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
        // After this, onInputChanged returns early, but getCardNumber and getPassword would throw
        // a NullPointerException until addInputViews runs again.
        cardInput = null;
        passwordInput = null;
    }

    @Override
    protected void onInputChanged() {
        // 确保登录按钮和输入框已初始化
        if (getLoginButton() == null || cardInput == null || passwordInput == null) {
            // Covers calls that arrive before the views are built or after they are reset.
            return;
        }

        // 1. 检查必填输入：卡号+密码不为空
        int cardLength = cardInput.getText().length();
        int passwordLength = passwordInput.getText().length();
        // Only emptiness is checked: a single character in each field, for example "1" and "a", is
        // enough to enable the button.
        boolean hasCard = cardLength > 0;
        boolean hasPassword = passwordLength > 0;

        // 2. 最终启用条件：必填输入均非空
        boolean shouldEnableButton = hasCard && hasPassword;

        // 3. 更新按钮状态
        getLoginButton().setEnabled(shouldEnableButton);
    }

    /**
     * 获取卡号
     *
     * @return 卡号
     */
    public String getCardNumber() {
        // No null check here, so callers must invoke this only between addInputViews and
        // resetViews.
        return cardInput.getText().toString();
    }

    /**
     * 获取密码
     *
     * @return 密码
     */
    public String getPassword() {
        return passwordInput.getText().toString();
    }
}
