/*
 * Defines the base binding for a lunch-box list row: six view fields fixed at construction, a
 * click listener and a LunchBoxItem held as bindable fields, and abstract setters that concrete
 * row bindings implement. The static bind methods attach a binding to an already inflated row view
 * of the ng_dish_lunch_box_item layout instead of inflating a new one.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class LunchBoxItemBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView labelText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView contentText;
    public final android.widget.ImageView arrowIcon;

    /**
     * Stored as mItemClickListener but set through setClickListener, whose BR id is clickListener.
     */
    @Bindable
    protected android.view.View.OnClickListener mItemClickListener;
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem mLunchBoxItem;

    protected LunchBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView labelText
        , android.widget.TextView nameText
        , android.widget.TextView priceText
        , android.widget.TextView contentText
        , android.widget.ImageView arrowIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.contentText = contentText;
        this.arrowIcon = arrowIcon;
    }

    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    public abstract void setLunchBoxItem(com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem LunchBoxItem);

    public static LunchBoxItemBinding bind(View view) {
        // Delegates with the default DataBindingComponent, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LunchBoxItemBinding bind(View view, Object bindingComponent) {
        // Looks up the binding for the view under the row layout id; the cast requires that
        // binding to extend this class.
        return (LunchBoxItemBinding)bind(bindingComponent, view, com.sankuai.ngboss.R.layout.ng_dish_lunch_box_item);
    }
}
