/*
 * Password field on PrettyPasswordInputText that passes each setChecked to a weakly held
 * CheckListener and each focus change to an AccountInputClearText.FocusListener. setPassword
 * stores the password, unchecks, sets the text and picks the toggle mode. updateInputType then
 * either relies on the parent or, with simple toggling off, empties the field on show and restores
 * the stored password on hide. After creation or any detach, the next attach unchecks the field
 * once.
 */
package com.sankuai.ng.business.account.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class AccountPasswordEditTextext extends PrettyPasswordInputText {

    public AccountPasswordEditTextext(Context context) {
        super(context);
    }

    @Override
    protected void updateInputType(boolean isShow) {
        super.updateInputType(isShow);
        // Only setPassword(String, boolean) can turn this off; otherwise the parent's handling
        // alone applies.
        if (simpleToggle) {
            super.updateInputType(isShow);
        } else if (isShow) {
            // Without simple toggling, showing the field empties it and hiding restores the password
            password = getText().toString();
            setText("");
        } else {
            setText(password);
        }
    }

    private boolean simpleToggle = true;
    /**
     * Reset on detach, so every reattach starts unchecked once rather than only the first attach.
     */
    private boolean initialized = false;
    /**
     * A weak reference lets the listener be collected while this view lives; once collected, check
     * callbacks stop without error.
     */
    private WeakReference<CheckListener> checkListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            setChecked(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the focus listener is cleared; the check listener stays until set again or
        // collected.
        this.focusListener = null;
        initialized = false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (null != focusListener) {
            focusListener.onFocusChange(focused);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Notified after the parent so the listener sees the new state; nothing is called when no
        // listener was ever set.
        if (null != checkListener) {
            CheckListener listener = checkListener.get();
            if (null != listener) {
                listener.onCheckChanged(checked);
            }
        }
    }

    public void setPassword(String password) {
        setPassword(password, true);
    }

    public void setPassword(String password, boolean simpleToggle) {
        // Stored before unchecking so the hide branch of updateInputType has a value to restore.
        this.password = password;
        setChecked(false);
        setText(password);
        // Assigned after the text is set, so the mode chosen here governs later toggles.
        this.simpleToggle = simpleToggle;
        // Replaces any earlier click listener with one that does nothing; the override below wraps
        // it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private String password;

    public interface CheckListener {
        void onCheckChanged(boolean isChecked);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = new WeakReference<CheckListener>(checkListener);
    }

    private AccountInputClearText.FocusListener focusListener;

    public void setFocusListener(AccountInputClearText.FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public AccountPasswordEditTextext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountPasswordEditTextext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        // Always installs a non-null wrapper, so a null argument still registers a handler that
        // does nothing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }
}
