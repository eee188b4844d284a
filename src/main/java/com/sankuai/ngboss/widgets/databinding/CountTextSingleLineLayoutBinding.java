/*
 * Declares the typed view fields for the single-line count-text layout and its static inflate
 * entry points. It holds five views, with no separate clear text view, and a subclass passes them
 * in after mapping. The inflate overloads hand the layout resource to the library and cast the
 * result to this type.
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

public abstract class CountTextSingleLineLayoutBinding extends ViewDataBinding {
    public final EditText edt;
    public final LinearLayout llClear;
    public final TextView tvCount;
    public final TextView tvMaxLength;
    public final TextView tvOk;
    protected CountTextSingleLineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edt
        , LinearLayout llClear
        , TextView tvCount
        , TextView tvMaxLength
        , TextView tvOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edt = edt;
        this.llClear = llClear;
        this.tvCount = tvCount;
        this.tvMaxLength = tvMaxLength;
        this.tvOk = tvOk;
    }
    /**
     * Uses the library's default binding component; the cast in the overload below fails with a
     * ClassCastException if the resource inflates to another binding type.
     */
    public static CountTextSingleLineLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CountTextSingleLineLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CountTextSingleLineLayoutBinding)ViewDataBinding.inflateInternal(inflater, WidgetResources.LayoutRes.ng_count_text_single_line_layout, root, attachToRoot, bindingComponent);
    }
}
