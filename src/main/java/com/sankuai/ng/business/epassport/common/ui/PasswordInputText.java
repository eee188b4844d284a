/*
 * Password field whose right-side toggle works as a Checkable, where checked means the password is
 * shown as plain text. A tap on the toggle calls toggle, which calls setChecked. setChecked stores
 * the state, swaps the toggle drawable and reapplies the input type through the overridable
 * updateInputType.
 */
package com.sankuai.ng.business.epassport.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 密码输入框：带显示隐藏按钮的输入框
 */
public class PasswordInputText extends InputClearText implements Checkable {
    /**
     * Protected so subclasses can set it directly in their own setChecked.
     */
    protected boolean checked;

    /**
     * Runs after the superclass constructor. It applies the input type for the default unchecked
     * state, hidden, but it does not set a toggle drawable.
     */
    private void setupToggle() {
        setOnRightCompoundDrawableListen(new BasicInputText.OnRightCompoundDrawableListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        updateInputType(isChecked());
    }

    /**
     * Protected so subclasses can change how visibility is applied. The cursor is then moved to
     * the end of any non-empty text.
     */
    protected void updateInputType(boolean isChecked) {
        if (isChecked) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // 重置光标位置
        Editable text = getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    public PasswordInputText(Context context) {
        super(context);
        setupToggle();
    }

    public PasswordInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupToggle();
    }

    public PasswordInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupToggle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    /**
     * Does not skip an unchanged value: each call reloads the drawable and reapplies the input
     * type.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        int drawableResId = checked ? R.drawable.ep_account_ic_show_password : R.drawable.ep_account_ic_hide_password;
        setToggleDrawable(getResources().getDrawable(drawableResId));
        updateInputType(checked);
    }
}
