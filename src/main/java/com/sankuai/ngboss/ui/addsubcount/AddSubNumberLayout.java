package com.sankuai.ngboss.ui.addsubcount;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.widgets.databinding.AddSubNumberLayoutBinding;

import unnamed.ColorRes4;

/**
 * A stepper whose public observable fields are bound by the inflated layout; clicks move value by
 * step, within min and max.
 */
public class AddSubNumberLayout extends LinearLayout {
    public interface OnValueChangeListener {
        /**
         * On value change
         */
        void onValueChanged();
    }
    public interface OnAvailableCheckListener{
        /**
         * Whether the value may be increased.
         */
        boolean checkAvailable();
    }
    private AddSubNumberLayoutBinding binding;
    /**
     * value is not held inside min and max by itself: setValue, setMin and setMax store whatever
     * they get.
     */
    public ObservableInt value = new ObservableInt(0);
    public ObservableInt step = new ObservableInt(1);

    public ObservableInt min = new ObservableInt(0);
    public ObservableInt max = new ObservableInt(Integer.MAX_VALUE);
    public ObservableBoolean canHandle = new ObservableBoolean(true);

    private OnValueChangeListener valueChangeListener;
    private OnAvailableCheckListener availableCheckListener;
    private Context context;
    /**
     * Instantiates a new Ng add sub number layout.
     *
     * @param ctx the ctx
     */
    public AddSubNumberLayout(Context ctx) {
        this(ctx, null);
    }
    @BindingAdapter("maxValue")
    public static void setMaxValue(AddSubNumberLayout addSubNumberLayout, int maxValue) {
        addSubNumberLayout.setMax(maxValue);
    }
    @BindingAdapter("minValue")
    public static void setMinValue(AddSubNumberLayout addSubNumberLayout, int minValue) {
        addSubNumberLayout.setMin(minValue);
    }
    /**
     * Instantiates a new Ng add sub number layout.
     *
     * @param ctx          the ctx
     * @param attributeSet the attribute set
     */
    public AddSubNumberLayout(Context ctx, @Nullable AttributeSet attributeSet) {
        super(ctx, attributeSet);
        context=ctx;
        // In the layout editor nothing is inflated, so binding stays null and setStepEnable can't
        // be used there.
        if (!isInEditMode()) {
            inflateLayout(ctx);
        }
    }
    private void inflateLayout(Context context) {
        binding = AddSubNumberLayoutBinding.inflate(LayoutInflater.from(context),this,true);
        binding.setAddSubNumberLayout(this);
    }
    /**
     * Decrease.
     * @param view view
     */
    public void onMinusClick(View view) {
        // The first test keeps value from going below zero and the second keeps it from going
        // below min. With value 3, step 2 and min 0, one click gives 1 and a second click is
        // ignored.
        if (value.get() >= step.get() &&
                value.get() - step.get() >= min.get()) {
            value.set(value.get() - step.get());
            if (valueChangeListener!=null) {
                valueChangeListener.onValueChanged();
            }
        }
    }

    /**
     * Increase.
     * @param view view
     */
    public void onPlusClick(View view) {
        // Only increases go through the availability check; without that listener, every increase
        // up to max is allowed.
        if(availableCheckListener == null || availableCheckListener.checkAvailable()) {
            if (value.get() + step.get() <= max.get()) {
                value.set(value.get() + step.get());
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged();
                }
            }
        }
    }

    /**
     * Set the title color and show the step controls; if enabled is false, the controls are set invisible
     * @param enabled be able to change value
     */
    public void setStepEnable(boolean enabled) {
        // Only the decrease button and the input area are hidden; INVISIBLE keeps their space, so
        // the row does not shift.
        binding.numberText.setTextColor(context.getResources().getColor(enabled?ColorRes4.NGTitleColor: ColorRes4.NGDisableTextColor));
        binding.decreaseButton.setVisibility(enabled?View.VISIBLE:View.INVISIBLE);
        binding.subLayout.setVisibility(enabled?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public int getValue() {
        return value.get();
    }

    /**
     * Set can handle.
     *
     * @param canHandle can handle
     */
    public void setCanHandle(boolean canHandle) {
        // The click handlers here never read canHandle.
        this.canHandle.set(canHandle);
    }

    /**
     * Set max value.
     *
     * @param maxValue max value
     */
    public void setMax(@IntRange(from = 0) int maxValue) {
        this.max.set(maxValue);
    }

    /**
     * Set min value.
     *
     * @param minValue min value
     */
    public void setMin(@IntRange(from = 0) int minValue) {
        this.min.set(minValue);
    }

    /**
     * Sets on available check listener.
     *
     * @param valueChangeListener the available check listener
     */
    public void setOnAvaliableCheckListener(OnAvailableCheckListener valueChangeListener) {
        this.availableCheckListener = valueChangeListener;
    }

    /**
     * Sets on value change listener.
     *
     * @param valueChangeListener the value change listener
     */
    public void setOnValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * Set value.
     *
     * @param value value
     */
    public void setValue(@IntRange(from = 0) int value) {
        // The value change listener is not called here, only after a click.
        this.value.set(value);
    }
}
