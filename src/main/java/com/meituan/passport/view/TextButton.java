package com.meituan.passport.view;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import unnamed.ClickAction;

/**
 * A text that acts as a button of the log-in pages (send code, other ways to log in): a tap runs
 * its click action.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextButton extends AppCompatTextView {

    public TextButton(Context context) {
        this(context, null);
    }

    public TextButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets what a tap does; null makes taps do nothing.
     */
    public void setClickAction(final ClickAction clickAction) {
        setOnClickListener(clickAction == null ? null : clickAction::onClick);
    }
}
