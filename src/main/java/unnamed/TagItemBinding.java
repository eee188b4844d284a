/*
 * Abstract data binding for the ng_tag_item layout. It exposes the layout's icon, title and
 * subtitle views and a bindable SalesTagState model. Subclasses implement setModel, and the static
 * inflate methods build the concrete binding through ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TagItemBinding extends ViewDataBinding {
    @Bindable
    protected SalesTagState model;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    /**
     * The view references are final and set once here. _localFieldCount passes through to
     * ViewDataBinding for tracking observable fields.
     */
    protected TagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView iconView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(@Nullable SalesTagState model);

    @Nullable
    public SalesTagState getModel() {
        return model;
    }

    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding built for ng_tag_item extends TagItemBinding.
        return (TagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_tag_item, root, attachToRoot, bindingComponent);
    }
}
