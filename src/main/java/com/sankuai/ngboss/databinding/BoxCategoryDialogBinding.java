/*
 * Typed handle over the ng_box_category_dialog layout: a title, a message, a tip container, a
 * divider and a cancel button, each held in a final field. Instances come from inflate, which
 * delegates to the data binding library and casts its result to this type.
 * BoxCategoryDialogBindingImpl supplies the concrete views.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class BoxCategoryDialogBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final View divider;
    public final TextView messageText;
    public final LinearLayout tipLayout;
    public final TextView titleText;

    protected BoxCategoryDialogBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton,
                                       View divider, TextView messageText, LinearLayout tipLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.messageText = messageText;
        this.tipLayout = tipLayout;
        this.titleText = titleText;
    }

    public static BoxCategoryDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BoxCategoryDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because inflateInternal builds the binding class for
        // R.layout.ng_box_category_dialog, and BoxCategoryDialogBindingImpl extends this type.
        return (BoxCategoryDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_box_category_dialog, root, attachToRoot, component);
    }

}
