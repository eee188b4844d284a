/*
 * Variant of the toggle password field that keeps the input type and instead switches the text
 * transformation, showing eye icons for the two states. It reuses the parent's toggle wiring and
 * Checkable state.
 */
package com.sankuai.ng.business.epassport.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

public class PrettyPasswordInputText extends PasswordInputText {
    public PrettyPasswordInputText(Context context) {
        super(context);
    }

    public PrettyPasswordInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrettyPasswordInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Also runs from the parent's setupToggle during construction, before this class's constructor
     * body. It reads no fields of this class. HideReturnsTransformationMethod shows the characters
     * as typed, and PasswordTransformationMethod masks them.
     */
    @Override
    protected void updateInputType(boolean isChecked) {
        if (isChecked) {
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 重置光标位置
        Editable text = getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    /**
     * Replaces the parent's setChecked fully: it sets checked and calls updateInputType itself,
     * using the open eye for checked and the closed eye for unchecked.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        int drawableResId = checked ? R.drawable.ep_pretty_open_eye_icon : R.drawable.ep_pretty_close_eye_icon;
        setToggleDrawable(getResources().getDrawable(drawableResId));
        updateInputType(checked);
    }
}
