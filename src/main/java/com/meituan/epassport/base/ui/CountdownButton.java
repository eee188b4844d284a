/*
 * Shows a button that, once started, disables itself and replaces its label with a countdown of
 * the seconds left, then puts the label back when the count ends. A CountDownHandler drives the
 * flow. Its onStart callback saves the resting label and disables the button, each onTick rewrites
 * the label with the seconds left, and onFinish notifies the CompletionListener and restores the
 * saved label. The timer callbacks never re-enable the button; callers do that through
 * setButtonEnabled once the handler reports it finished. Text colour changes only while
 * needThemeColor is set, switching between the enabled colour and disabledColor.
 */
package com.meituan.epassport.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.HashMap;
import java.util.Locale;

import com.meituan.epassport.R;
import com.meituan.epassport.base.extra.CountDownHandler;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

import unnamed.EngineHolder2;
import unnamed.LocalizedStrings;
import unnamed.StringIds4;
import unnamed.StyleableIds;

/**
 * 倒计时按钮
 */
@SuppressLint("AppCompatCustomView")
public class CountdownButton extends Button {

    private CountDownHandler countdownTimer;
    /**
     * Resting label, saved on the first onStart from the current text or a localized default and
     * restored by onFinish; once set it is kept for later countdowns.
     */
    private String defaultText;
    // 倒计时过程按钮文本，用%d代表剩余秒数
    String disabledText;
    /**
     * Text colour during the countdown: from the ep_unabled_color attribute, else the grey
     * resource, which init also applies while the value is still 0.
     */
    @ColorInt
    int disabledColor;
    /**
     * When false, neither applyThemeColor nor applyDisabledColor touches the text colour, so the
     * button keeps whatever colour it was given.
     */
    boolean needThemeColor;
    private ColorStateList textEnableColor;
    private CompletionListener completionListener;

    /**
     * Argument map reused for the localized retry text; it is cleared before each fill so only the
     * current "time" value is passed.
     */
    private HashMap timeParams = new HashMap<>();

    public CountdownButton(Context context) {
        super(context);
        init();
    }

    /**
     * Reads the countdown text, theme-colour flag and disabled colour from XML; with no attributes
     * the fields keep their defaults. The constructors call it before init so init sees the
     * attribute colour.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CountdownButton);
        disabledText = ta.getString(StyleableIds.CountdownButton_ep_unabled_text);
        needThemeColor = ta.getBoolean(StyleableIds.CountdownButton_ep_needThemeColor, false);
        disabledColor = ta.getColor(StyleableIds.CountdownButton_ep_unabled_color, getResources().getColor(R.color.epassport_color_grey));
        ta.recycle();
    }

    private void applyThemeColor() {
        if (!needThemeColor) {
            return;
        }
        // A colour set through setTextEnableColor takes priority over the engine's countdown text
        // colour.
        if (textEnableColor != null) {
            setTextColor(textEnableColor);
        } else {
            setTextColor(EngineHolder2.instance.getCountdownTextColor());
        }
    }

    private void applyDisabledColor() {
        if (!needThemeColor) {
            return;
        }

        setTextColor(disabledColor);
    }
    protected void init() {
        // A colour int of 0 counts as unset, so a fully transparent attribute colour is also
        // replaced by grey.
        if (disabledColor == 0) {
            disabledColor = getResources().getColor(R.color.epassport_color_grey);
        }
        countdownTimer = new CountDownHandler(new CountDownHandler.CountDownCallback() {
            @Override
            public void onStart(long left) {
                // Only the first start records the label, so text shown during a countdown is
                // never taken as the resting label.
                if (TextUtils.isEmpty(defaultText)) {
                    defaultText = TextUtils.isEmpty(getText()) ?
                            LocalizedStrings.getText("ep_sdk_get_verification_code", ResourceUtils.getString
                                    (StringIds4.epassport_retrieve_code)) : getText().toString();
                }
                // The button stays disabled for the whole countdown and beyond; only
                // setButtonEnabled turns it back on.
                CountdownButton.this.setEnabled(false);
                // Falls back to the retry resource when no ep_unabled_text was given; the text is
                // a format string whose %d takes the seconds left, e.g. left = 42 puts 42 in place
                // of %d.
                disabledText = TextUtils.isEmpty(disabledText) ?
                        ResourceUtils.getString(StringIds4.epassport_timer_retry)
                        : disabledText;
                applyDisabledColor();
                boolean isI18nStrandbyEnvironment = true; // LocalizedStrings falls back to the local text
                if (isI18nStrandbyEnvironment) {
                    timeParams.clear();
                    // The seconds left go under the "time" key for the localized template, while
                    // the locally formatted string is passed alongside it.
                    timeParams.put("time", left);
                    setText(LocalizedStrings.getFormattedString("ep_sdk_retry_after_seconds_s",
                            timeParams, String.format(Locale.getDefault(),
                                    disabledText, left)));
                } else {
                    setText(String.format(Locale.getDefault(), disabledText, left));
                }
            }

            @Override
            public void onTick(long left) {
                // Repeats the start formatting on every tick, so the label always shows the latest
                // seconds left.
                disabledText = TextUtils.isEmpty(disabledText) ?
                        ResourceUtils.getString(StringIds4.epassport_timer_retry)
                        : disabledText;
                applyDisabledColor();
                boolean isI18nStrandbyEnvironment = true; // LocalizedStrings falls back to the local text
                if (isI18nStrandbyEnvironment) {
                    timeParams.clear();
                    timeParams.put("time", left);
                    setText(LocalizedStrings.getFormattedString("ep_sdk_retry_after_seconds_s",
                            timeParams, String.format(Locale.getDefault(),
                                    disabledText, left)));
                } else {
                    setText(String.format(Locale.getDefault(), disabledText, left));
                }
            }

            @Override
            public void onFinish() {
                // The listener runs before the label and colour are restored.
                if (completionListener != null) {
                    completionListener.onComplete();
                }
                // The button stays disabled here; it is re-enabled only through setButtonEnabled.
                setText(defaultText);
                applyThemeColor();
            }
        });

        applyThemeColor();
    }

    public void setButtonEnabled() {
        // Acts only once the handler reports finished and the button is still disabled, so a call
        // during a countdown does nothing.
        if (countdownTimer.isFinished() && !isEnabled()) {
            setEnabled(true);
        }
    }

    /**
     * Wraps one colour int into a single-state list; it is applied right away only when
     * needThemeColor is set.
     */
    public void setTextEnableColor(int colorId) {
        textEnableColor = ColorStateList.valueOf(colorId);
        applyThemeColor();
    }

    public void setTextEnableColor(ColorStateList colorStateList) {
        textEnableColor = colorStateList;
        applyThemeColor();
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    public ColorStateList getTextEnableColors() {
        return textEnableColor;
    }

    /**
     * Leaves the label, colour and enabled state as they were when cancelled.
     */
    public void cancelCountdown() {
        // Drops the pending tick, so no tick reaches the button after this.
        countdownTimer.removeCallbacksAndMessages(null);
    }

    /**
     * Disables the button and counts down from 60 s, showing the seconds left.
     */
    public void startCountdown() {
        countdownTimer.start();
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Affects only later colour changes; the current colour is not reapplied.
     */
    public void setNeedThemeColor(boolean needThemeColor) {
        this.needThemeColor = needThemeColor;
    }

    public interface CompletionListener {
        void onComplete();
    }
}
