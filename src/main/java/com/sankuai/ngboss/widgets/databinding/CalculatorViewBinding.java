/*
 * Declares the binding type for the calculator layout: an ImageView and a TextView as final fields
 * and a @Bindable CalculatorView variable whose setter is left to a subclass. Both inflate methods
 * reach ViewDataBinding.inflateInternal with the ng_calculator_view resource, and the
 * three-argument form uses DataBindingUtil's default component.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.ui.calculator.CalculatorView;
import com.sankuai.ngboss.widgets.WidgetResources;

public abstract class CalculatorViewBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;
    /**
     * Readable by a subclass; setCalculatorView is the declared way to replace it.
     */
    @Bindable
    protected CalculatorView calculatorView;

    protected CalculatorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public static CalculatorViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalculatorViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding returned for this layout is not a
        // CalculatorViewBinding.
        return (CalculatorViewBinding) ViewDataBinding.inflateInternal(inflater, WidgetResources.LayoutRes.ng_calculator_view, root, attachToRoot, component);
    }

    public abstract void setCalculatorView(CalculatorView calculatorView);
}
