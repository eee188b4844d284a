/*
 * Declares the views and the bindable SelectItem variable of the select-item layout, plus static
 * inflate and bind entry points. A subclass maps the checkbox and four text views and implements
 * setItem() to store the item and schedule a rebind. bind() attaches a binding to an existing view
 * tree instead of inflating a new one.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;
import com.sankuai.ngboss.ui.select.SelectItem;
import com.sankuai.ngboss.widgets.WidgetResources;

public abstract class SelectItemBinding extends ViewDataBinding {
    // views
    public final NGCheckBox cb;
    public final TextView lowVersionView;
    public final TextView tvAttachText;
    public final TextView tvItemName;
    public final TextView tvNoteName;
    // variables
    @Bindable
    protected SelectItem mItem;
    protected SelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NGCheckBox cb
        , TextView lowVersionView
        , TextView tvAttachText
        , TextView tvItemName
        , TextView tvNoteName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.lowVersionView = lowVersionView;
        this.tvAttachText = tvAttachText;
        this.tvItemName = tvItemName;
        this.tvNoteName = tvNoteName;
    }
    /**
     * Implementations store the item in mItem; the Bindable annotation on that field gives it the
     * BR.item id used for property change notifications.
     */
    public abstract void setItem(SelectItem item);
    public static SelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SelectItemBinding)ViewDataBinding.inflateInternal(inflater, WidgetResources.LayoutRes.ng_select_item, root, attachToRoot, bindingComponent);
    }
    public static SelectItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks the view up against the select-item layout resource and casts the result, so the view
     * must come from that layout.
     */
    @Deprecated
    public static SelectItemBinding bind(View view, Object bindingComponent) {
        return (SelectItemBinding)bind(bindingComponent, view, WidgetResources.LayoutRes.ng_select_item);
    }
}
