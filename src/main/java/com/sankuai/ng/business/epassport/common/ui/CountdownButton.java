/*
 * Button that shows a countdown while its CountdownTimer ticks. On the first tick it saves the
 * current label, each tick writes the disabled-text template filled with the remaining value, and
 * completion restores the label and notifies the listener. With needThemeColor on, ticking text
 * takes disabledColor, and completion takes textEnableColor if one was set. The timer is cancelled
 * when the view leaves the window.
 */
package com.sankuai.ng.business.epassport.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Locale;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

@SuppressLint("AppCompatCustomView")
public class CountdownButton extends Button {
    /**
     * Used as a format string with the tick value as its one argument; if it is empty at the first
     * tick it is replaced by the ep_timer_retry string.
     */
    String disabledText;
    /**
     * Label saved at the first tick of a run and cleared on completion, so each run captures the
     * label current at its start.
     */
    private String defaultText;
    /**
     * -1 means unset. applyEnableColor only applies values other than -1.
     */
    int textEnableColor = -1;
    @ColorInt
    int disabledColor;
    private CountdownTimer countdownTimer;
    private OnCompletionListener completionListener;

    /**
     * 设置true，会变成倒计时色
     */
    boolean needThemeColor = false;

    public CountdownButton(Context context) {
        super(context);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.ep_CountdownButton);
        disabledText = a.getString(R$styleable.ep_CountdownButton_ep_unabled_text);
        needThemeColor = a.getBoolean(R$styleable.ep_CountdownButton_ep_needThemeColor, false);
        disabledColor = a.getColor(R$styleable.ep_CountdownButton_ep_unabled_color, getResources().getColor(R$color.ep_color_grey));
        a.recycle();
    }

    private void applyEnableColor() {
        if (needThemeColor && textEnableColor != -1) {
            setTextColor(textEnableColor);
        }
    }

    private void applyDisabledColor() {
        if (needThemeColor) {
            setTextColor(disabledColor);
        }
    }

    protected void initView() {
        // The one-argument constructor skips readAttributes and leaves 0 here; any 0 colour,
        // transparent included, becomes the grey resource.
        if (disabledColor == 0) {
            disabledColor = getResources().getColor(R$color.ep_color_grey);
        }
        countdownTimer = new CountdownTimer(new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (defaultText == null) {
                    defaultText = getText().toString();
                }
                disabledText = TextUtils.isEmpty(disabledText) ? ResourceUtils.getString(R$string.ep_timer_retry) : disabledText;
                applyDisabledColor();
                // E.g. the template "%d s" with a tick value of 30 shows "30 s"; the placeholder
                // must accept a long.
                setText(String.format(Locale.getDefault(), disabledText, millisUntilFinished)
                );
            }

            @Override
            public void onComplete() {
                // The listener runs before the label is restored.
                if (completionListener != null) {
                    completionListener.onComplete();
                }
                setText(defaultText);
                defaultText = null;
                applyEnableColor();
            }
        });
        applyEnableColor();
    }


    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdown();
    }

    public void setButtonEnabled() {
        // Re-enables only when the countdown has finished and the button is disabled, so a running
        // countdown cannot be cut short this way.
        if (countdownTimer.isFinished() && !isEnabled()) {
            setEnabled(true);
        }
    }

    public void setTextEnableColor(int textEnableColor) {
        this.textEnableColor = textEnableColor;
        applyEnableColor();
    }

    public int getTextEnableColor() {
        return textEnableColor;
    }

    public void setCompletionListener(OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setNeedThemeColor(boolean needThemeColor) {
        // Colours are not reapplied here; the new flag takes effect at the next tick, completion
        // or setTextEnableColor call.
        this.needThemeColor = needThemeColor;
    }

    public interface OnCompletionListener {
        void onComplete();
    }
}
