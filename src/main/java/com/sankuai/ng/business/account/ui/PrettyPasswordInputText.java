/*
 * Variant of the password toggle field that, besides changing the input type, sets the matching
 * transformation method and redraws, so the text's look changes along with the toggle state. Its
 * setChecked keeps the parent's theme icon swap and then calls this class's updateInputType, which
 * also runs during the parent constructor's initial setChecked call.
 */
package com.sankuai.ng.business.account.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import unnamed.LoginThemeHolder;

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
     * 显示效果是否可见
     *
     * @param shown 是否可见
     */
    @Override
    protected void updateInputType(boolean shown) {
        // The visible state uses HideReturnsTransformationMethod so characters are shown; the
        // masked state uses PasswordTransformationMethod so they are replaced with dots.
        if (shown) {
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //默认光标在文本最后
        Editable text = getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
        // Forces a redraw so the new transformation shows at once.
        invalidate();
    }


    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        int drawableRes = checked ? LoginThemeHolder.getTheme().passwordVisibleIcon : LoginThemeHolder.getTheme().passwordHiddenIcon;
        Drawable toggleDrawable = getResources().getDrawable(drawableRes);
        setToggleDrawable(toggleDrawable);

        updateInputType(checked);
    }
}
