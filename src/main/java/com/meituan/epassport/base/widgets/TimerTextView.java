/*
 * A text view that counts down once per second from 59, staying disabled and showing the seconds
 * left, then enables itself with the retrieve-code text. Each step posts the next one on the view,
 * and detaching from the window sets a flag that ends the chain at its next step.
 */
package com.meituan.epassport.base.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

import unnamed.StringIds4;

public class TimerTextView extends AppCompatTextView {
    /**
     * Nothing here resets it, so after a detach any later startCountdown shows the retrieve text
     * at once.
     */
    private boolean resending = false;

    public TimerTextView(Context context) {
        super(context);
        initView();
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    private void showCountdownText(int second) {
        setEnabled(false);
        setText(String.format(Locale.getDefault(), getContext().getString(StringIds4.epassport_register_resend_sms_timer), String.valueOf(second)));
    }

    private void showRetrieveText() {
        setEnabled(true);
        setText(getContext().getString(StringIds4.epassport_retrieve_code));
    }

    private void tick(final int second) {
        updateCountdown(second - 1);
    }

    /**
     * Example: startCountdown shows 59, each tick about a second later shows one less, and the
     * tick that reaches 0 re-enables the view.
     */
    private void updateCountdown(final int second) {
        if (second <= 0 || resending) {
            showRetrieveText();
            return;
        }
        showCountdownText(second);
        postDelayed(() -> tick(second), 1000);
    }

    public void startCountdown() {
        updateCountdown(59);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resending = true;
    }
}
