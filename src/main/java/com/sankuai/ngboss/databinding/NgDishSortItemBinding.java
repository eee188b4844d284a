package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

/**
 * Binding for ng_dish_sort_item: a dish row of the dish sort list: move icons, labels, name and price.
 */
public abstract class NgDishSortItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView sortUpIcon;

    @NonNull
    public final ImageView sortDownIcon;

    @NonNull
    public final LabelsView labelsView;

    @NonNull
    public final RelativeLayout itemContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @Bindable
    protected DishItemVO mItem;

    protected NgDishSortItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView sortUpIcon, ImageView sortDownIcon, LabelsView labelsView, RelativeLayout itemContainer, TextView nameText, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.sortUpIcon = sortUpIcon;
        this.sortDownIcon = sortDownIcon;
        this.labelsView = labelsView;
        this.itemContainer = itemContainer;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    /**
     * Sets the layout variable item.
     */
    public abstract void setItem(@Nullable DishItemVO item);

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static NgDishSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (NgDishSortItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_sort_item, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view inflated from the layout, with the default binding component.
     */
    @NonNull
    public static NgDishSortItemBinding bind(@NonNull View view) {
        return (NgDishSortItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ng_dish_sort_item);
    }
}
