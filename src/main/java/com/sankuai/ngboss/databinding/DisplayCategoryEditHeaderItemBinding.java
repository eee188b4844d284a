/*
 * Typed handle to the editable category header layout. It holds a name edit line, a parent line
 * with a divider, a level label, a mandatory label and two picture lines. It also holds the dish
 * title row with its title, add and banquet price labels. Unlike the other rows, it carries one
 * layout variable: the DisplayCategory being edited. This is kept in a protected bindable field
 * that subclasses read during binding and that setDisplayCategory replaces. inflate inflates one
 * fixed layout resource and casts it to this type.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class DisplayCategoryEditHeaderItemBinding extends ViewDataBinding {
    @Bindable
    protected DisplayCategoryDetailTO.DisplayCategory displayCategory;

    public final TextView mandatoryText;

    public final LinearLayout categoryPictureLayout;

    /**
     * Picture line for the category image; it shares its view type with uncheckedImageView.
     */
    public final NgImageDisplayLineView categoryPictureView;

    public final TextView levelText;

    public final NGSingleLineEditView nameEditView;

    public final NGSingleLineView parentView;

    public final View parentDivider;

    public final LinearLayout dishTitleContainer;

    public final TextView dishTitleText;

    public final TextView addDishText;

    public final TextView banquetPriceText;

    public final NgImageDisplayLineView uncheckedImageView;

    /**
     * Twelve views arrive in declared order and stay fixed in final fields. The category itself is
     * not set here; it starts null until setDisplayCategory is called.
     */
    protected DisplayCategoryEditHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mandatoryText
        , LinearLayout categoryPictureLayout
        , NgImageDisplayLineView categoryPictureView
        , TextView levelText
        , NGSingleLineEditView nameEditView
        , NGSingleLineView parentView
        , View parentDivider
        , LinearLayout dishTitleContainer
        , TextView dishTitleText
        , TextView addDishText
        , TextView banquetPriceText
        , NgImageDisplayLineView uncheckedImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mandatoryText = mandatoryText;
        this.categoryPictureLayout = categoryPictureLayout;
        this.categoryPictureView = categoryPictureView;
        this.levelText = levelText;
        this.nameEditView = nameEditView;
        this.parentView = parentView;
        this.parentDivider = parentDivider;
        this.dishTitleContainer = dishTitleContainer;
        this.dishTitleText = dishTitleText;
        this.addDishText = addDishText;
        this.banquetPriceText = banquetPriceText;
        this.uncheckedImageView = uncheckedImageView;
    }

    /**
     * Uses DataBindingUtil's default component as the fourth argument.
     */
    public static DisplayCategoryEditHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisplayCategoryEditHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if this resource maps to a binding of this type.
        return (DisplayCategoryEditHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_edit_header_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Implementations store the category and schedule a rebind so its name and images reach the
     * views.
     */
    public abstract void setDisplayCategory(DisplayCategoryDetailTO.DisplayCategory displayCategory);
}
