/*
 * Input field whose clear-icon click empties its text.
 */
package com.meituan.epassport.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 快速清空当前输入框中内容
 */
public class InputClearText extends BasicInputText {

    public InputClearText(Context context) {
        super(context);
    }

    /**
     * Runs after inflation and sets nothing up.
     */
    private void initLayout() {}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initLayout();
    }

    @Override
    protected void onClearIconClick() {
        // Skips setText when the field is already empty, so a blank field fires no text-change
        // event.
        if (!TextUtils.isEmpty(getText())) {
            setText(null);
        }
    }

    public InputClearText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputClearText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
