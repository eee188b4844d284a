package com.meituan.passport.view;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import unnamed.ClickAction;

/**
 * The main button of a log-in page (log in, get the code, bind): a tap runs its click action.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PassportButton extends AppCompatButton {

    public PassportButton(Context context) {
        this(context, null);
    }

    public PassportButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public PassportButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets what a tap does; null makes taps do nothing.
     */
    public void setClickAction(final ClickAction clickAction) {
        setOnClickListener(clickAction == null ? null : clickAction::onClick);
    }

    /**
     * Enables the button only while the input holds a number, now and as it is typed.
     */
    public void bindInput(final PassportMobileInputViewV2 input) {
        setEnabled(!TextUtils.isEmpty(input.getPhoneNumber()));
        input.setMobileInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setEnabled(!TextUtils.isEmpty(input.getPhoneNumber()));
            }
        });
    }
}
