/*
 * Password field that switches between masked and plain text through a right-side toggle drawable,
 * treating the visible state as Checkable's checked state. Each constructor registers a click on
 * the right compound drawable that calls toggle, and toggle goes through setChecked, which swaps
 * the theme icon and resets the input type.
 */
package com.sankuai.ng.business.account.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import unnamed.LoginThemeHolder;

public class PasswordInputText extends InputClearText implements Checkable{
    /**
     * True when the password is shown as plain text; it starts false, so a new field starts
     * masked.
     */
    protected boolean checked;
    public PasswordInputText(Context context) {
        super(context);
        setupToggleListener();
    }

    public PasswordInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupToggleListener();
    }

    public PasswordInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupToggleListener();
    }


    private void setupToggleListener(){
        setOnRightCompoundDrawableListen(new BasicInputText.OnRightCompoundDrawableListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        // Applies the initial unchecked state, so the hidden-password icon and the masked input
        // type are set during construction.
        setChecked(isChecked());
    }


    /**
     * 显示效果是否可见
     * @param shown 是否可见
     */
    protected void updateInputType(boolean shown){
        if(shown) {
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        //默认光标在文本最后
        Editable text = getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Icon resource ids are read from the current LoginThemeHolder theme on each call, so the
        // icon follows whichever theme is active at that toggle.
        int drawableRes = checked ? LoginThemeHolder.getTheme().passwordVisibleIcon : LoginThemeHolder.getTheme().passwordHiddenIcon;
        Drawable toggleDrawable = getResources().getDrawable(drawableRes);
        setToggleDrawable(toggleDrawable);

        updateInputType(checked);
    }
}
