/*
 * Typed handle to a dish row layout that holds a delete icon and name and price labels, each
 * exposed as a final view field. Callers get an instance through inflate, which inflates one fixed
 * layout resource through the data binding runtime and casts the result to this type. A concrete
 * subclass finds the views and passes them in.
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

public abstract class CreateOrEditDishItemBinding extends ViewDataBinding {
    public final ImageView deleteImage;

    public final TextView nameText;

    public final TextView priceText;

    /**
     * The subclass finds the three views before calling this constructor; once stored, the fields
     * cannot be changed.
     */
    protected CreateOrEditDishItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView deleteImage
        , TextView nameText
        , TextView priceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteImage = deleteImage;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    /**
     * Uses DataBindingUtil's default binding component, so callers need not supply one.
     */
    public static CreateOrEditDishItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateOrEditDishItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // As with LayoutInflater, root may be null when attachToRoot is false.
        return (CreateOrEditDishItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_create_or_edit_dish_item, root, attachToRoot, bindingComponent);
    }
}
