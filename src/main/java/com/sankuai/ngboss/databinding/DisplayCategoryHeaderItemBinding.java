/*
 * Declares the binding for the display-category header item. It has 13 public final view fields:
 * four text views, two linear and one relative container, two image-line widgets, an edit line, a
 * single line, a divider and a LabelsView. It has one bindable variable of type
 * DisplayCategoryDetailTO.DisplayCategory. A concrete subclass supplies the views through the
 * protected constructor and implements setDisplayCategory. inflate builds layout
 * ng_dish_display_category_create_header_item.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class DisplayCategoryHeaderItemBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView nameText;
    /**
     * Not the same view as labelsContainer below, even though the two names differ by only one
     * letter.
     */
    public final android.widget.LinearLayout labelContainer;
    public final NgImageDisplayLineView coverImage;
    public final NGSingleLineEditView nameEdit;
    public final NGSingleLineView sortLine;
    public final View divider;
    public final android.widget.LinearLayout labelsContainer;
    /**
     * The only field of the LabelsView widget class; it is referenced by its full name although
     * the class is also imported.
     */
    public final com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView labelsView;
    public final android.widget.TextView countText;
    public final android.widget.TextView sortText;
    public final android.widget.RelativeLayout headerContainer;
    public final android.widget.TextView hintText;
    public final NgImageDisplayLineView imageTwo;
    // variables
    @Bindable
    protected DisplayCategoryDetailTO.DisplayCategory mDisplayCategory;

    /**
     * Takes thirteen view parameters in field declaration order. Same-typed neighbours such as
     * countText and sortText can be swapped without a compile error but would then hold each
     * other's views.
     */
    protected DisplayCategoryHeaderItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.LinearLayout labelContainer
        , NgImageDisplayLineView coverImage
        , NGSingleLineEditView nameEdit
        , NGSingleLineView sortLine
        , View divider
        , android.widget.LinearLayout labelsContainer
        , com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView labelsView
        , android.widget.TextView countText
        , android.widget.TextView sortText
        , android.widget.RelativeLayout headerContainer
        , android.widget.TextView hintText
        , NgImageDisplayLineView imageTwo
        ) {
        // Forwards the framework arguments; the thirteen assignments after it copy each view into
        // its field.
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.labelContainer = labelContainer;
        this.coverImage = coverImage;
        this.nameEdit = nameEdit;
        this.sortLine = sortLine;
        this.divider = divider;
        this.labelsContainer = labelsContainer;
        this.labelsView = labelsView;
        this.countText = countText;
        this.sortText = sortText;
        this.headerContainer = headerContainer;
        this.hintText = hintText;
        this.imageTwo = imageTwo;
    }

    /**
     * Abstract setter for the single variable, whose field mDisplayCategory has the nested type
     * DisplayCategoryDetailTO.DisplayCategory.
     */
    public abstract void setDisplayCategory(DisplayCategoryDetailTO.DisplayCategory displayCategory);
    public static DisplayCategoryHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and forwards to the deprecated four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DisplayCategoryHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DisplayCategoryHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_create_header_item,
                    root, attachToRoot, bindingComponent);
    }
}
