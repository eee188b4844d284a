/*
 * Holds the views of the ng_home_dish_sale_rank_item layout as typed fields for data binding,
 * together with a bindable CardState variable. The protected constructor receives every view
 * already resolved and stores each one in a final field, so these references never change for the
 * binding's lifetime. Concrete subclasses supply setCardItem, which is the way the card value gets
 * set. The three-argument inflate uses DataBindingUtil's default component and forwards to the
 * four-argument form. That form inflates the layout through ViewDataBinding.inflateInternal and
 * casts the result to this type.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.FixRadioGroup;

public abstract class DishSaleRankItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.AppCompatTextView titleView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView iconView;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView actionView;
    @NonNull
    public final com.sankuai.ngboss.mainfeature.main.home.view.widget.FixRadioGroup radioGroup;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView nameView;
    @NonNull
    public final android.widget.TextView unitView;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView subtitleView;
    @NonNull
    public final android.widget.TextView tagView;
    @Bindable
    protected com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState mCardItem;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view
     * arguments must arrive in the order of the fields they fill.
     */
    protected DishSaleRankItemBinding(
            Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView titleView,
            LinearLayout container, AppCompatImageView iconView,
            AppCompatImageView actionView, FixRadioGroup radioGroup,
            RecyclerView recyclerView, TextView priceView,
            AppCompatTextView nameView, TextView unitView,
            AppCompatTextView subtitleView, TextView tagView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.iconView = iconView;
        this.actionView = actionView;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.priceView = priceView;
        this.nameView = nameView;
        this.unitView = unitView;
        this.subtitleView = subtitleView;
        this.tagView = tagView;
    }

    public abstract void setCardItem(@Nullable com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState cardItem);

    @NonNull
    public static DishSaleRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() returns the app-wide binding component set through
        // DataBindingUtil, or null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DishSaleRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the layout's binding class is this type or a subclass; with
        // attachToRoot true and a non-null root, the inflated view is added to root.
        return (DishSaleRankItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_dish_sale_rank_item, root, attachToRoot, bindingComponent);
    }
}
