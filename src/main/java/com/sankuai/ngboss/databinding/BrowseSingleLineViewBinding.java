/*
 * Typed handle over the ng_browse_single_line_view layout: an icon and two text views, held as
 * final fields. inflate builds the concrete binding through the data binding library, using the
 * default component unless the deprecated overload is given one. There are no bindable variables,
 * so the binding only gives direct view access.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class BrowseSingleLineViewBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Arguments follow icon, title, value order; the two TextViews could be swapped without a
     * compile error.
     */
    protected BrowseSingleLineViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon,
                                          TextView titleText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public static BrowseSingleLineViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BrowseSingleLineViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BrowseSingleLineViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_browse_single_line_view, root, attachToRoot, component);
    }

}
