/*
 * Typed handle to the category detail header layout with eleven views. These are name and type
 * labels, a belongs-type label inside its own container, a checked and an unchecked image each
 * wrapped in a RelativeLayout, a dish title container with a title label, and a banquet price
 * label. inflate inflates one fixed layout resource and casts it to this type. A concrete subclass
 * finds the views and passes them to the constructor in the declared parameter order.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class DisplayCategoryDetailHeaderItemBinding extends ViewDataBinding {
    public final TextView banquetPriceText;

    public final TextView belongsTypeText;

    public final LinearLayout belongsTypeContainer;

    /**
     * The checked and unchecked images each come with their wrapping RelativeLayout as a separate
     * field, so the wrapper and the image inside it can be handled independently.
     */
    public final ImageView checkedImage;

    public final RelativeLayout checkedImageRoot;

    public final ImageView uncheckedImage;

    public final RelativeLayout uncheckedImageRoot;

    public final LinearLayout dishTitleContainer;

    public final TextView nameText;

    public final TextView titleText;

    public final TextView typeText;

    /**
     * All eleven views arrive already looked up, in the declared order, and stay fixed in final
     * fields. _localFieldCount is the number of observable fields the binding tracks.
     */
    protected DisplayCategoryDetailHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView banquetPriceText
        , TextView belongsTypeText
        , LinearLayout belongsTypeContainer
        , ImageView checkedImage
        , RelativeLayout checkedImageRoot
        , ImageView uncheckedImage
        , RelativeLayout uncheckedImageRoot
        , LinearLayout dishTitleContainer
        , TextView nameText
        , TextView titleText
        , TextView typeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banquetPriceText = banquetPriceText;
        this.belongsTypeText = belongsTypeText;
        this.belongsTypeContainer = belongsTypeContainer;
        this.checkedImage = checkedImage;
        this.checkedImageRoot = checkedImageRoot;
        this.uncheckedImage = uncheckedImage;
        this.uncheckedImageRoot = uncheckedImageRoot;
        this.dishTitleContainer = dishTitleContainer;
        this.nameText = nameText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    /**
     * Uses DataBindingUtil's default component; otherwise the same as the four-argument form.
     */
    public static DisplayCategoryDetailHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisplayCategoryDetailHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // As with LayoutInflater, root may be null when attachToRoot is false.
        return (DisplayCategoryDetailHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_detail_header_item, root, attachToRoot, bindingComponent);
    }
}
