/*
 * Extends InputClearText so every constructor applies a threshold of 1 and every focus change is
 * passed, after the parent's handling, to an optional FocusListener that is dropped when the view
 * leaves the window.
 */
package com.sankuai.ng.business.account.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class AccountInputClearText extends InputClearText {

    private FocusListener focusListener;

    public AccountInputClearText(Context context) {
        super(context);
        setupThreshold();
    }

    public AccountInputClearText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupThreshold();
    }

    public AccountInputClearText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupThreshold();
    }


    /**
     * Protected so a subclass can override it; each constructor calls it only after the parent
     * constructor has run.
     */
    protected void setupThreshold() {
        setThreshold(1);
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing here stops the detached view from holding the caller's listener, so a
        // reattached view needs setFocusListener again.
        this.focusListener = null;
    }

    public interface FocusListener {
        void onFocusChange(boolean hasFocus);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // With no listener set, focus changes get only the parent's handling.
        if (null != focusListener) {
            focusListener.onFocusChange(focused);
        }
    }

}
