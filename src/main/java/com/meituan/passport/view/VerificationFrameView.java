package com.meituan.passport.view;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The SMS-code box of the bind-phone page: one code field of a fixed length. Once the typed code
 * reaches that length its verify listener runs; the typed code is the request's parameter.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class VerificationFrameView extends FrameLayout {

    /** Runs when a full-length code has been typed. */
    public interface VerifyListener {
        void onVerify();
    }

    private final PassportEditText codeInput;
    private VerifyListener verifyListener;
    private int length = 6;

    public VerificationFrameView(Context context) {
        this(context, null);
    }

    public VerificationFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        codeInput = new PassportEditText(context);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        addView(codeInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        codeInput.addTextChangeListener(this::onCodeChanged);
    }

    private void onCodeChanged(Editable s) {
        if (s != null && s.length() == length && verifyListener != null) {
            verifyListener.onVerify();
        }
    }

    /** The number of digits a full code has; typing stops there. */
    public void setLength(int length) {
        this.length = length;
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setVerifyListener(VerifyListener listener) {
        this.verifyListener = listener;
    }

    public void setTextChangeListener(PassportEditText.TextChangeListener listener) {
        codeInput.addTextChangeListener(listener);
    }

    /** Names the log-in flow, the field and the page for the field's log lines. */
    public void setLoginType(String loginType, String appId, String sourceType) {
        codeInput.setLoginType(loginType, appId, sourceType);
    }

    /** The typed code. */
    public String getParam() {
        return codeInput.getParamAction().getParam();
    }

    public void clearCode() {
        codeInput.setText("");
    }

    /** A new code was sent: the old one is cleared and the field waits for the new one. */
    public void startTimer() {
        clearCode();
        codeInput.requestFocus();
    }

    /** The page came back while the last code is still valid: the field keeps its code. */
    public void resumeTimer() {
        codeInput.requestFocus();
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return codeInput.requestFocus(direction, previouslyFocusedRect);
    }
}
