/*
 * Holds references to the views of the banquet dish detail row layout as public final fields and
 * inflates that layout through the data binding library. The three-argument inflate passes the
 * default binding component to the four-argument form, which asks inflateInternal for the row's
 * binding and casts it to this type. The constructor only stores the views that a subclass hands
 * it.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class BanquetDishDetailItemBaseBinding extends ViewDataBinding {

    // views

    public final TextView banquetCostPrice;

    public final TextView banquetPercent;

    public final TextView count;

    public final TextView dishName;

    public final TextView dishStateTag;

    public final TextView dishWeightTag;

    public final View tagSplit;

    protected BanquetDishDetailItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                               // views
                                               TextView banquetCostPrice, TextView banquetPercent, TextView count, TextView dishName, TextView dishStateTag,
                                               TextView dishWeightTag, View tagSplit) {
        // localFieldCount tells the base binding how many observable fields the subclass watches;
        // the concrete row passes 0.
        super(bindingComponent, root, localFieldCount);
        this.banquetCostPrice = banquetCostPrice;
        this.banquetPercent = banquetPercent;
        this.count = count;
        this.dishName = dishName;
        this.dishStateTag = dishStateTag;
        this.dishWeightTag = dishWeightTag;
        this.tagSplit = tagSplit;
    }

    /**
     * With attachToRoot true the inflated row is added to root; with false, root only supplies
     * layout parameters.
     */
    public static BanquetDishDetailItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BanquetDishDetailItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding registered for this layout,
        // which is the concrete row binding below.
        return (BanquetDishDetailItemBaseBinding) inflateInternal(inflater, R.layout.ng_dish_banquet_menu_detail_dish_item,
                root, attachToRoot, bindingComponent);
    }
}
