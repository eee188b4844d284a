/*
 * Declares the binding type for the add/subtract number layout: four views held as final fields
 * plus one @Bindable AddSubNumberLayout variable, whose setter AddSubNumberLayoutBindingImpl in
 * this package supplies. Both inflate methods end in ViewDataBinding.inflateInternal with the
 * ng_add_sub_number_layout resource, and the three-argument form passes DataBindingUtil's default
 * component.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;
import com.sankuai.ngboss.widgets.WidgetResources;

public abstract class AddSubNumberLayoutBinding extends ViewDataBinding {
    public final ImageButton decreaseButton;
    public final ImageButton increaseButton;
    public final LinearLayout subLayout;
    public final TextView numberText;
    /**
     * Read by the subclass's executeBindings(); replace it through setAddSubNumberLayout so that
     * the binding is marked dirty.
     */
    @Bindable
    protected AddSubNumberLayout addSubNumberLayout;

    protected AddSubNumberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton decreaseButton, ImageButton increaseButton, LinearLayout subLayout, TextView numberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.subLayout = subLayout;
        this.numberText = numberText;
    }

    public static AddSubNumberLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddSubNumberLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if inflateInternal yields a binding of another type
        // for this layout.
        return (AddSubNumberLayoutBinding) ViewDataBinding.inflateInternal(inflater, WidgetResources.LayoutRes.ng_add_sub_number_layout, root, attachToRoot, component);
    }

    public abstract void setAddSubNumberLayout(AddSubNumberLayout addSubNumberLayout);
}
