package com.meituan.passport.view;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.AppCompatButton;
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
}
