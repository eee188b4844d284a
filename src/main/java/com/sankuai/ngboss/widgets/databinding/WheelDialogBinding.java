/*
 * Declares the binding type for the wheel picker dialog: a LinearLayout, cancel, confirm and title
 * texts and an NGWheelPickerView as final fields, plus a @Bindable WheelBottomDialog variable.
 * WheelDialogBindingImpl fills the fields and implements setDialog, taking the texts and click
 * handlers from the dialog. No inflate helpers are declared here.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog;

public abstract class WheelDialogBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView titleText;
    public final NGWheelPickerView wheelPicker;
    @Bindable
    protected WheelBottomDialog dialog;

    protected WheelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView cancelText, TextView confirmText, TextView titleText, NGWheelPickerView wheelPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = titleText;
        this.wheelPicker = wheelPicker;
    }

    public abstract void setDialog(WheelBottomDialog dialog);
}
