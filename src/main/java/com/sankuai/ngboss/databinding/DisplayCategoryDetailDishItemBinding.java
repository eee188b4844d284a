/*
 * Typed handle to the category detail dish row, with name, state tag and price labels. inflate
 * inflates one fixed layout resource and casts the result to this type. A concrete subclass finds
 * the three views and hands them to the constructor.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class DisplayCategoryDetailDishItemBinding extends ViewDataBinding {
    public final TextView nameText;

    public final TextView stateTagText;

    public final TextView priceText;

    /**
     * Parameter order must match the subclass call: name, state tag, then price. The fields are
     * final, so the views are fixed for the life of the binding.
     */
    protected DisplayCategoryDetailDishItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , TextView stateTagText
        , TextView priceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.stateTagText = stateTagText;
        this.priceText = priceText;
    }

    /**
     * Uses DataBindingUtil's default binding component as the fourth argument.
     */
    public static DisplayCategoryDetailDishItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisplayCategoryDetailDishItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if this resource maps to a binding of this type.
        return (DisplayCategoryDetailDishItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_detail_dish_item, root, attachToRoot, bindingComponent);
    }
}
