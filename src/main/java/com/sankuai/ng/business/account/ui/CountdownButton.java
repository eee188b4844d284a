/*
 * A button for code retry countdowns, driven by a CountdownTimer listener. On start and on each
 * tick the listener disables the button and shows countdownText formatted with the remaining
 * value. On completion it re-enables the button, notifies the completion listener and restores the
 * label captured at the first start. Text colours come from account_verify_code_btn_selector
 * unless needThemeColor is set, in which case a two-state list of disabledColor and enabledColor
 * is applied. Pending timer callbacks are dropped when the view is detached.
 */
package com.sankuai.ng.business.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Locale;

import unnamed.ColorResources5;
import unnamed.StringResources3;
import unnamed.StyleableIds;

/**
 * 倒计时按钮,计时中禁用并显示剩余时间,计时结束后恢复原文本
 */
@SuppressLint("AppCompatCustomView")
public class CountdownButton extends Button {

    // 定时器到点监听器
    public interface CompletionListener {
        void onComplete();
    }

    /**
     * Created in initTimer by every constructor; setButtonEnabled and stopCountdown depend on it
     * being set.
     */
    private CountdownTimer countdownTimer;

    // 倒计时显示文本格式
    String countdownText;

    // 需要主题色
    boolean needThemeColor;

    /**
     * 0 means unset: applyTextColors then uses account_link_color, and applyThemeColorIfEnabled
     * does nothing.
     */
    @ColorInt
    int enabledColor = 0;
    /**
     * Stays 0 when no attributes are given, and initTimer then fills it with
     * widgetDisableTextColor.
     */
    @ColorInt
    int disabledColor;

    // 重置显示文本
    private String resetText;

    private CompletionListener completionListener;

    public CountdownButton(Context context) {
        super(context);
        readAttributes(context, null);
        initTimer();
    }

    /**
     * A state list takes the first matching entry, so a disabled button gets disabledColor and an
     * enabled one gets the enabled colour.
     */
    private void applyTextColors() {
        int enabledTextColor = enabledColor == 0 ? getResources().getColor(ColorResources5.account_link_color) : enabledColor;
        setTextColor(new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled}
                },
                new int[]{
                        disabledColor,
                        enabledTextColor
                })
        );
    }

    /**
     * With null attributes this returns early, leaving countdownText null and both colours 0 until
     * initTimer.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ep_CountdownButton);
        countdownText = a.getString(StyleableIds.ep_CountdownButton_ep_unabled_text);
        needThemeColor = a.getBoolean(StyleableIds.ep_CountdownButton_ep_needThemeColor, false);
        disabledColor = a.getColor(StyleableIds.ep_CountdownButton_ep_unabled_color, getResources().getColor(ColorResources5.widgetDisableTextColor));
        enabledColor = a.getColor(StyleableIds.ep_CountdownButton_ep_enabled_color, getResources().getColor(ColorResources5.account_link_color));
        a.recycle();
    }

    /**
     * The variant used at setup and on completion; it skips theme colours while enabledColor is 0.
     */
    private void applyThemeColorIfEnabled() {
        if (needThemeColor && enabledColor != 0) {
            applyTextColors();
        }
    }

    /**
     * Used on start and on each tick; unlike the variant above, it applies the list even when
     * enabledColor is 0.
     */
    private void applyThemeColor() {
        if (needThemeColor) {
            applyTextColors();
        }
    }

    protected void initTimer() {
        if (disabledColor == 0) {
            disabledColor = getResources().getColor(ColorResources5.widgetDisableTextColor);
        }
        // Clearing the transformation method makes the button show its text exactly as set.
        setTransformationMethod(null);
        getPaint().setStrokeWidth(0.8f);

        // 获取按钮文字颜色
        ColorStateList stateList = ResourcesCompat.getColorStateList(getResources(), ColorResources5.account_verify_code_btn_selector, null);
        if (stateList != null) {
            setTextColor(stateList);
        } else {
            setTextColor(getResources().getColor(ColorResources5.account_link_color));
        }

        countdownTimer = new CountdownTimer(new CountdownTimer.CountdownListener() {
            @Override
            public void onStart(long countdownValue) {
                // The label is captured only once, at the first start, so later starts restore the
                // original label and not countdown text; an empty label falls back to
                // ep_retrieve_code.
                if (TextUtils.isEmpty(resetText)) {
                    resetText = TextUtils.isEmpty(getText()) ? getResources().getString(StringResources3.ep_retrieve_code) : getText().toString();
                }
                setEnabled(false);
                countdownText = TextUtils.isEmpty(countdownText) ? getResources().getString(StringResources3.ep_timer_retry) : countdownText;
                applyThemeColor();
                // The format string receives the remaining value as a long argument.
                setText(String.format(Locale.getDefault(), countdownText, countdownValue));
            }

            @Override
            public void onTick(long countdownValue) {
                countdownText = TextUtils.isEmpty(countdownText) ? getResources().getString(StringResources3.ep_timer_retry) : countdownText;
                applyThemeColor();
                setText(String.format(Locale.getDefault(), countdownText, countdownValue));
            }

            @Override
            public void onComplete() {
                // The completion listener runs before the label is restored, so a setText made by
                // the listener is overwritten.
                setEnabled(true);
                if (completionListener != null) {
                    completionListener.onComplete();
                }
                // 设置重置文本
                setText(resetText);
                applyThemeColorIfEnabled();
            }
        });
        applyThemeColorIfEnabled();
    }

    /**
     * Also called on detach, so no tick updates the view after it leaves the window.
     */
    public void cancelPendingCallbacks() {
        if (countdownTimer != null) {
            countdownTimer.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPendingCallbacks();
    }

    /**
     * Re-enables the button only while the timer reports running; the countdown keeps running, and
     * ticks keep changing the text.
     */
    public void setButtonEnabled() {
        if (countdownTimer.isRunning() && !isEnabled()) {
            setEnabled(true);
        }
    }

    // 设置文本启用颜色使用主题色
    public void setTextEnableColor(int color) {
        // Takes effect at once only when needThemeColor is set and the colour is not 0.
        enabledColor = color;
        applyThemeColorIfEnabled();
    }

    /**
     * 设置禁用颜色
     */
    public void setUnabledColor(@ColorInt int unabledColor) {
        disabledColor = unabledColor;
        if (needThemeColor) {
            applyTextColors();
        }
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initTimer();
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initTimer();
    }

    /**
     * 获取启用状态的文本颜色
     */
    public int getTextEnableColor() {
        return enabledColor;
    }

    // 启动计时器
    public void stopCountdown() {
        // Starts the timer; the listener set up in initTimer then handles the disabled state, the
        // text and completion.
        countdownTimer.start();
    }

    // 设置定时完成监听
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    // 设置需要主题色
    public void setNeedThemeColor(boolean needThemeColor) {
        // No colours are applied here; the flag takes effect at the next start, tick or colour
        // setter.
        this.needThemeColor = needThemeColor;
    }

}
