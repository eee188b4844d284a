/*
 * Password field with an eye toggle: tapping the right icon flips the checked state, which swaps
 * the icon and switches the input type between a visible and a hidden password. Checked means the
 * password is shown.
 */
package com.meituan.epassport.base.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import unnamed.DrawableIds11;

/**
 * 可以查看密码的输入框
 */
public class PasswordInputText extends InputClearText implements Checkable {
    /**
     * True while the password is visible; it starts false, so the field opens hidden.
     */
    protected boolean checked;

    public PasswordInputText(Context context) {
        super(context);
        setupToggle();
    }

    /**
     * Called after the superclass constructor; it applies the current state to the input type but
     * does not set the icon.
     */
    private void setupToggle() {
        setOnRightCompoundDrawableListen(this::onToggleClick);
        updateInputType(isChecked());
    }

    protected void updateInputType(boolean ifChecked) {
        if (ifChecked) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the caret after the last character, e.g. at 8 for eight characters, so typing
        // continues at the end after the switch.
        Editable text = getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public void setChecked(boolean ifPasswordVisible) {
        checked = ifPasswordVisible;
        int checkResId = ifPasswordVisible ? DrawableIds11.epassport_account_ic_show_password : DrawableIds11.epassport_account_ic_hide_password;
        setToggleDrawable(getResources().getDrawable(checkResId));
        updateInputType(ifPasswordVisible);
    }

    public PasswordInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupToggle();
    }

    public PasswordInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupToggle();
    }

    private void onToggleClick(View v) {
        toggle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
