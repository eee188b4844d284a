/*
 * An image toggle that switches a bound EditText between masked and plain password display. The
 * current state lives in the view's tag as HIDDEN or SHOWN. A click, setPasswordShown or
 * togglePasswordShown changes the tag and then calls refreshTransformation, which applies the
 * matching transformation and selected state. The EditText is attached later through
 * setControlerView, so each step that touches it checks for null, and the state is applied again
 * once the EditText is bound.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.meituan.passport.R;

/**
 * Password eye view.
 * A toggle switcher view, to show or hide the password in its controlled EditText.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class PassportPasswordEye extends AppCompatImageView {

    /**
     * Tag values. refreshTransformation switches on these exact numbers, so any other tag value
     * changes nothing.
     */
    private static final int HIDDEN = 0;
    private static final int SHOWN = 1;
    EditText editText;

    public PassportPasswordEye(Context context) {
        this(context, null);
    }

    public PassportPasswordEye(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassportPasswordEye(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this::onEyeClicked);
        // Starts hidden, matching the hide content description set on the next line.
        setTag(HIDDEN);
        setContentDescription(context.getString(R.string.passport_accessibility_pwd_eye_hide_pwd));
    }


    private void onEyeClicked(View v) {
        togglePasswordShown();
    }

    /**
     * 根据当前状态刷新密码显示格式
     */
    private void refreshTransformation() {
        // A missing tag counts as HIDDEN, so the password is masked by default.
        Integer tag = (Integer) getTag();
        if (tag == null) {
            tag = 0;
        }
        switch (tag) {
            case HIDDEN:
                // A selected state of false marks the hidden look, and SHOWN sets it to true.
                setSelected(false);

                if (editText != null) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // After the transformation is swapped, the caret is moved to the end of any
                    // existing text. Empty text is skipped.
                    if (!TextUtils.isEmpty(editText.getText())) {
                        editText.setSelection(editText.getText().length());
                    }
                }
                break;
            case SHOWN:
                setSelected(true);

                if (editText != null) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(editText.getText())) {
                        editText.setSelection(editText.getText().length());
                    }
                }
                break;
        }
    }

    /**
     * @param passwordShown whether password is shown
     */
    public void setPasswordShown(boolean passwordShown) {
        if (passwordShown) {
            setTag(SHOWN);
        } else {
            setTag(HIDDEN);
        }
        refreshTransformation();
    }

    /**
     * toggle password show state
     */
    public void togglePasswordShown() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Integer t = (Integer) getTag();
        // Anything other than HIDDEN flips back to HIDDEN, and the content description is updated
        // together with the tag.
        if (t == HIDDEN) {
            setTag(SHOWN);
            setContentDescription(context.getString(R.string.passport_accessibility_pwd_eye_show_pwd));
        } else {
            setTag(HIDDEN);
            setContentDescription(context.getString(R.string.passport_accessibility_pwd_eye_hide_pwd));
        }
        refreshTransformation();
    }

    /**
     * Binds the EditText and applies the current tag immediately, so the text is masked or shown
     * from the moment it is attached.
     */
    public void setControlerView(EditText editText) {
        this.editText = editText;
        refreshTransformation();
    }
}
