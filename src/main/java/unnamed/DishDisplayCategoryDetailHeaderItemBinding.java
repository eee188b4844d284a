/*
 * Abstract data-binding holder for the layout
 * LayoutIds.ng_dish_display_category_detail_header_item, exposing its eleven child views as final
 * fields. Callers create it through inflate, which passes the layout to
 * ViewDataBinding.inflateInternal and casts the result. The concrete subclass fills the fields by
 * calling the protected constructor with the views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DishDisplayCategoryDetailHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final TextView countView;
    @NonNull
    public final RelativeLayout extraLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView unitView;

    /**
     * Works like the four-argument inflate with the default binding component; when attachToRoot
     * is true, the inflated root is added to viewGroup.
     */
    @NonNull
    public static DishDisplayCategoryDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishDisplayCategoryDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup binding, boolean root, @Nullable Object component) {
        return (DishDisplayCategoryDetailHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.ng_dish_display_category_detail_header_item, binding, root, component);
    }

    /**
     * The view arguments come in a different order from the field declarations. Several share a
     * type, so swapping two TextViews such as titleView and subtitleView still compiles but wires
     * up the wrong view.
     */
    protected DishDisplayCategoryDetailHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, LinearLayout headerLayout, ImageView iconView, RelativeLayout actionLayout, ImageView actionIcon, RelativeLayout extraLayout, LinearLayout tagLayout, TextView countView, TextView priceView, TextView unitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.extraLayout = extraLayout;
        this.tagLayout = tagLayout;
        this.countView = countView;
        this.priceView = priceView;
        this.unitView = unitView;
    }
}
