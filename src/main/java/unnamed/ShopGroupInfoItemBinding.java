/*
 * Data binding class for a shop and group info list item. It exposes the item layout's views as
 * non-null final fields and holds a bindable ShopInfoItem view model. inflate calls
 * inflateWithBinding with the default binding component, which delegates to
 * ViewDataBinding.inflateInternal for the item layout and casts the result. setViewModel is
 * abstract, so a concrete subclass supplies the binding logic.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ShopGroupInfoItemBinding extends ViewDataBinding {

    @Bindable
    protected ShopInfoItem viewModel;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final View divider;

    /**
     * Receives the views in a fixed order that matches the fields. Swapping two arguments of the
     * same type would bind the wrong view without any error.
     */
    protected ShopGroupInfoItemBinding(Object bindingComponent, View root, int localFieldCount, EditText editText, ImageView leftIcon, ImageView rightIcon, ImageView closeIcon, TextView titleView, LinearLayout contentLayout, RelativeLayout rootLayout, TextView subtitleView, TextView priceView, TextView countView, TextView tagView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.countView = countView;
        this.tagView = tagView;
        this.divider = divider;
    }

    /**
     * attachToRoot follows LayoutInflater: when true the inflated view is added to root.
     */
    @NonNull
    public static ShopGroupInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * component is passed straight to inflateInternal and may be null. The result is cast to this
     * binding type.
     */
    @Deprecated
    @NonNull
    public static ShopGroupInfoItemBinding inflateWithBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShopGroupInfoItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_shop_and_group_info_common_item, root, attachToRoot, component);
    }


    /**
     * Accepts null.
     */
    public abstract void setViewModel(@Nullable ShopInfoItem viewModel);
}
