/*
 * Declares the binding type for the duration wheel layout: start and end time texts, cancel,
 * confirm and title texts and an NGWheelPickerView as final fields. It has no data variables and
 * no inflate helpers; WheelDurationBindingImpl supplies the views from its id map.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public abstract class WheelDurationBinding extends ViewDataBinding {
    public final TextView endTime;
    public final TextView startTime;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView titleText;
    public final NGWheelPickerView wheelPicker;

    protected WheelDurationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView endTime, TextView startTime, TextView cancelText, TextView confirmText, TextView titleText, NGWheelPickerView wheelPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endTime = endTime;
        this.startTime = startTime;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = titleText;
        this.wheelPicker = wheelPicker;
    }
}
