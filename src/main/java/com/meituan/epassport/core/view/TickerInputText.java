package com.meituan.epassport.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.epassport.R;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;

/**
 * A phone number field with a code button beside it that counts down after a code was sent.
 * The field carries the id phone_number.
 */
public class TickerInputText extends LinearLayout {
    private InputClearText input;
    private CountdownButton button;

    public TickerInputText(Context context) {
        super(context);
        init(context);
    }

    public TickerInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        input = new InputClearText(context);
        input.setId(R.id.phone_number);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button = new CountdownButton(context);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The text of the code button while it is not counting down. */
    public void setCountDownButtonText(int resId) {
        button.setText(resId);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    /** Starts the code button's countdown. */
    public void startCountDown() {
        button.startCountdown();
    }

    /** Stops the countdown; no further tick reaches the button. */
    public void cancelCountDown() {
        button.cancelCountdown();
    }

    /** The phone number entered. */
    public String getText() {
        return input.getText().toString();
    }
}
