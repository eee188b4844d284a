/*
 * Typed handle over the ng_boss_wheel_single_date_duration_dialog layout: a wheel picker plus
 * cancel, confirm, tip and title texts, held as final fields. It carries no bindable variables.
 * inflate creates the concrete subclass through the data binding library, with the default
 * component unless the deprecated overload is given one.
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

public abstract class WheelSingleDateDurationDialogBinding extends ViewDataBinding {
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView tipText;
    public final TextView titleText;
    public final NGWheelPickerView wheelPicker;

    /**
     * The four TextView parameters share a type, so their order alone decides which field gets
     * which view. WheelSingleDateDurationDialogBindingImpl passes them as cancel, confirm, tip,
     * title.
     */
    protected WheelSingleDateDurationDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                                   TextView cancelText, TextView confirmText, TextView tipText,
                                                   TextView titleText, NGWheelPickerView wheelPicker) {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.tipText = tipText;
        this.titleText = titleText;
        this.wheelPicker = wheelPicker;
    }

    public static WheelSingleDateDurationDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WheelSingleDateDurationDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (WheelSingleDateDurationDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_boss_wheel_single_date_duration_dialog, root, attachToRoot, component);
    }

}
