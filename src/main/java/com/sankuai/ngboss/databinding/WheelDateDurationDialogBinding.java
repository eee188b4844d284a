/*
 * Typed handle over the ng_boss_wheel_date_duration_dialog layout: a wheel picker, cancel, confirm
 * and title texts, start and end time texts, a long-effect text and a date switch, each held in a
 * final field. It has no bindable variables, so it only gives direct access to these views.
 * inflate builds the concrete subclass through the data binding library, with the default
 * component unless one is passed to the deprecated overload.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public abstract class WheelDateDurationDialogBinding extends ViewDataBinding {
    public final TextView dateSwitch;
    public final TextView durationEndTime;
    public final TextView durationStartTime;
    public final TextView longEffectText;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView titleText;
    public final NGWheelPickerView wheelPicker;

    /**
     * Seven of the eight parameters are TextView, so their order alone ties each argument to its
     * field, and WheelDateDurationDialogBindingImpl relies on this order.
     */
    protected WheelDateDurationDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                             TextView dateSwitch, TextView durationEndTime, TextView durationStartTime,
                                             TextView longEffectText, TextView cancelText, TextView confirmText, TextView titleText,
                                             NGWheelPickerView wheelPicker) {
        super(bindingComponent, root, localFieldCount);
        this.dateSwitch = dateSwitch;
        this.durationEndTime = durationEndTime;
        this.durationStartTime = durationStartTime;
        this.longEffectText = longEffectText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = titleText;
        this.wheelPicker = wheelPicker;
    }

    public static WheelDateDurationDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WheelDateDurationDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (WheelDateDurationDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_boss_wheel_date_duration_dialog, root, attachToRoot, component);
    }

}
