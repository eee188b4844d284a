/*
 * Text field that overrides BasicInputText's clear-icon hook so a click empties the text when
 * there is any. All three constructors pass straight to the base class, and onFinishInflate runs
 * an empty setup hook.
 */
package com.sankuai.ng.business.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class InputClearText extends BasicInputText {

    public InputClearText(Context context) {
        super(context);
    }

    public InputClearText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputClearText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
    }

    @Override
    protected void onClearIconClicked() {
        // An already empty field is left untouched, so no text change is made.
        if (!TextUtils.isEmpty(getText())) {
            setText(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
