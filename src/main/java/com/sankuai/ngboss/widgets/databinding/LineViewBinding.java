/*
 * Holds the arrow, icon and text views of the line layout on top of unnamed.NgLineViewBinding and
 * provides static inflate entry points. Those entry points cast the library's result to this type.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.WidgetResources;

public abstract class LineViewBinding extends unnamed.NgLineViewBinding {
    public final ImageView ngLineArrow;
    public final ImageView ngLineIcon;
    public final TextView ngLineText;
    protected LineViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ngLineArrow
        , ImageView ngLineIcon
        , TextView ngLineText
    ) {
        // The superclass receives the views in icon, arrow, text order, unlike this constructor's
        // arrow, icon, text parameters, so both orders must be kept in step when either changes.
        super(_bindingComponent, _root, _localFieldCount, ngLineIcon, ngLineArrow, ngLineText);
        this.ngLineArrow = ngLineArrow;
        this.ngLineIcon = ngLineIcon;
        this.ngLineText = ngLineText;
    }
    public static LineViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LineViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LineViewBinding)ViewDataBinding.inflateInternal(inflater, WidgetResources.LayoutRes.ng_line_view, root, attachToRoot, bindingComponent);
    }
}
