/*
 * Holds the two text views of the line-text layout and the static inflate entry points that build
 * its binding; a subclass supplies the views from its mapped slots. The four-argument overload
 * passes the layout resource and binding component to the library and casts the result, so that
 * resource must produce a binding of this type.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.WidgetResources;

public abstract class LineTextViewBinding extends ViewDataBinding {
    public final TextView ngLineText;
    public final TextView ngLineValue;
    protected LineTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView ngLineText
        , TextView ngLineValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngLineText = ngLineText;
        this.ngLineValue = ngLineValue;
    }
    public static LineTextViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LineTextViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LineTextViewBinding)ViewDataBinding.inflateInternal(inflater, WidgetResources.LayoutRes.ng_line_text_view, root, attachToRoot, bindingComponent);
    }
}
