/*
 * Base binding for the ng_goods_package_rule_show_item layout, exposing its browse view, its title
 * view and a bindable SelectItem. A concrete subclass implements setItem. inflate uses the default
 * binding component.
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
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

public abstract class PackageRuleShowItemBinding extends ViewDataBinding {

    @Bindable
    protected SelectItem mItem;
    @NonNull
    public final BrowseSingleLineView browseView;
    @NonNull
    public final TextView titleView;

    protected PackageRuleShowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BrowseSingleLineView browseView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browseView = browseView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable SelectItem item);

    @NonNull
    public static PackageRuleShowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PackageRuleShowItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a general binding for the given layout; the cast holds because
        // this class binds that layout.
        return (PackageRuleShowItemBinding)inflateInternal(inflater, LayoutRes4.ng_goods_package_rule_show_item, root, attachToRoot, component);
    }

}
