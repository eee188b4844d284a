/*
 * Password field with open and closed eye icons that shows or hides the text by swapping the
 * transformation method, leaving the input type unchanged.
 */
package com.meituan.epassport.base.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import unnamed.DrawableIds11;

/**
 * 输入密码（明密文切换）
 */
public class PrettyPasswordInputText extends PasswordInputText {
    public PrettyPasswordInputText(Context context) {
        super(context);
    }

    @Override
    protected void updateInputType(boolean ifChecked) {
        // HideReturnsTransformationMethod shows the characters as typed, while
        // PasswordTransformationMethod masks them.
        if (ifChecked) {
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the caret back at the end of any existing text, e.g. at 5 for five characters.
        Editable text = getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public void setChecked(boolean ifChecked) {
        checked = ifChecked;
        int checkResId = ifChecked ? DrawableIds11.epassport_pretty_open_eye_icon : DrawableIds11.epassport_pretty_close_eye_icon;
        setToggleDrawable(getResources().getDrawable(checkResId));
        updateInputType(ifChecked);
    }

    public PrettyPasswordInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrettyPasswordInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
