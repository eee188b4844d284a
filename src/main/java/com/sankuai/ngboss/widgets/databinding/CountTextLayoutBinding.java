/*
 * Declares the typed view fields for the count-text layout and the static inflate entry points
 * that build a binding for it. A subclass passes in the six views after mapping them, and the
 * inflate overloads hand the layout resource to the library and cast the result to this type.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.WidgetResources;

public abstract class CountTextLayoutBinding extends ViewDataBinding {
    public final EditText edt;
    public final LinearLayout llClear;
    public final TextView tvClear;
    public final TextView tvCount;
    public final TextView tvMaxLength;
    public final TextView tvOk;
    protected CountTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edt
        , LinearLayout llClear
        , TextView tvClear
        , TextView tvCount
        , TextView tvMaxLength
        , TextView tvOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edt = edt;
        this.llClear = llClear;
        this.tvClear = tvClear;
        this.tvCount = tvCount;
        this.tvMaxLength = tvMaxLength;
        this.tvOk = tvOk;
    }
    /**
     * Uses the library's default binding component; the cast in the overload below throws a
     * ClassCastException if the resource inflates to another binding type.
     */
    public static CountTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CountTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CountTextLayoutBinding)ViewDataBinding.inflateInternal(inflater, WidgetResources.LayoutRes.ng_count_text_layout, root, attachToRoot, bindingComponent);
    }
}
