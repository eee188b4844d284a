/*
 * Declares the binding for the dish content item layout. It has 30 public final view fields: text
 * views, relative-layout containers, single-line, edit-line, switch-line and image-line widgets, a
 * divider, and two nested bindings for an included header and footer. It also has two bindable
 * variables, a DishCategoryVO and a DishSpecAdapter. A concrete subclass passes the views to the
 * protected constructor in declaration order and implements the two abstract setters. inflate
 * builds layout ng_dish_content_binder_item.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public abstract class DishContentBinderItemBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView titleText;
    /**
     * includedHeader and includedFooter hold bindings of included layouts, not views. Their own
     * views are reached through those bindings' fields.
     */
    public final IncludedHeaderBinding includedHeader;
    public final IncludedFooterBinding includedFooter;
    public final NgImageDisplayLineView imageLine;
    public final NGSwitchLineView switchLine;
    public final NGSingleLineView singleLine;
    public final NGSingleLineEditView nameEdit;
    public final android.widget.RelativeLayout nameContainer;
    public final NGSingleLineEditView priceEdit;
    public final NGSwitchLineView switchCheck;
    public final android.widget.TextView labelText;
    public final android.widget.RelativeLayout labelContainer;
    public final android.widget.TextView hintText;
    public final android.widget.TextView unitText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView tipText;
    public final NGSingleLineEditView editLine;
    public final NGSingleLineEditView editLineTwo;
    public final NGSingleLineView singleLineTwo;
    public final NGSingleLineEditView editLineThree;
    public final NGSingleLineEditView editLineFour;
    /**
     * The only field typed as plain View; every other view field has a narrower widget type or is
     * a binding.
     */
    public final View divider;
    public final NGSingleLineView singleLineThree;
    public final NGSingleLineEditView editLineFive;
    public final NgImageDisplayLineView imageLineTwo;
    public final android.widget.RelativeLayout panelContainer;
    public final NGSwitchLineView switchTwo;
    public final NGSingleLineEditView editLineSix;
    public final NGSingleLineEditView editLineSeven;
    // variables
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishCategoryVO mParameter;
    @Bindable
    protected com.sankuai.ngboss.mainfeature.dish.parameters.ui.adapter.DishSpecAdapter mParameterAdapter;

    /**
     * Parameter order matches field declaration order. A subclass that swaps two views of the same
     * type, such as nameEdit and priceEdit, still compiles but gives those fields the wrong views.
     */
    protected DishContentBinderItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , IncludedHeaderBinding includedHeader
        , IncludedFooterBinding includedFooter
        , NgImageDisplayLineView imageLine
        , NGSwitchLineView switchLine
        , NGSingleLineView singleLine
        , NGSingleLineEditView nameEdit
        , android.widget.RelativeLayout nameContainer
        , NGSingleLineEditView priceEdit
        , NGSwitchLineView switchCheck
        , android.widget.TextView labelText
        , android.widget.RelativeLayout labelContainer
        , android.widget.TextView hintText
        , android.widget.TextView unitText
        , android.widget.TextView valueText
        , android.widget.TextView statusText
        , android.widget.TextView tipText
        , NGSingleLineEditView editLine
        , NGSingleLineEditView editLineTwo
        , NGSingleLineView singleLineTwo
        , NGSingleLineEditView editLineThree
        , NGSingleLineEditView editLineFour
        , View divider
        , NGSingleLineView singleLineThree
        , NGSingleLineEditView editLineFive
        , NgImageDisplayLineView imageLineTwo
        , android.widget.RelativeLayout panelContainer
        , NGSwitchLineView switchTwo
        , NGSingleLineEditView editLineSix
        , NGSingleLineEditView editLineSeven
        ) {
        // Forwards the framework arguments to the base class; the 30 assignments after it copy
        // each view into its matching field.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.imageLine = imageLine;
        this.switchLine = switchLine;
        this.singleLine = singleLine;
        this.nameEdit = nameEdit;
        this.nameContainer = nameContainer;
        this.priceEdit = priceEdit;
        this.switchCheck = switchCheck;
        this.labelText = labelText;
        this.labelContainer = labelContainer;
        this.hintText = hintText;
        this.unitText = unitText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.tipText = tipText;
        this.editLine = editLine;
        this.editLineTwo = editLineTwo;
        this.singleLineTwo = singleLineTwo;
        this.editLineThree = editLineThree;
        this.editLineFour = editLineFour;
        this.divider = divider;
        this.singleLineThree = singleLineThree;
        this.editLineFive = editLineFive;
        this.imageLineTwo = imageLineTwo;
        this.panelContainer = panelContainer;
        this.switchTwo = switchTwo;
        this.editLineSix = editLineSix;
        this.editLineSeven = editLineSeven;
    }

    /**
     * The setters are declared adapter first and then parameter, the reverse of the field order.
     * Declaration order has no effect on how they behave.
     */
    public abstract void setParameterAdapter(com.sankuai.ngboss.mainfeature.dish.parameters.ui.adapter.DishSpecAdapter parameterAdapter);
    public abstract void setParameter(com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishCategoryVO parameter);
    /**
     * Supplies DataBindingUtil's default component. Passing false for attachToRoot leaves
     * attaching to the caller, which is what a RecyclerView adapter needs when it creates rows.
     */
    public static DishContentBinderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DishContentBinderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Casts the result of inflateInternal for layout ng_dish_content_binder_item. A binding of
        // an unrelated class built for that layout would fail this cast at runtime.
        return (DishContentBinderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_content_binder_item,
                    root, attachToRoot, bindingComponent);
    }
}
