/*
 * Declares typed handles to four views of the ng_account_book_sub_item_sort_fragment layout and
 * inflates that layout into this binding type. The concrete subclass finds the views and passes
 * them through the protected constructor, which stores each one in a final field.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.mainfeature.accountbook.view.NgDoubleLayerSortView;

public abstract class SubItemSortFragmentBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final NgDoubleLayerSortView doubleLayerSortView;
    public final LinearLayout printNoteLayout;
    public final TextView printNoteText;

    /**
     * The arguments arrive in this order: Button, NgDoubleLayerSortView, LinearLayout, TextView. A
     * subclass must map its slots to this order, whatever order the slots have.
     */
    protected SubItemSortFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , NgDoubleLayerSortView doubleLayerSortView
        , LinearLayout printNoteLayout
        , TextView printNoteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.doubleLayerSortView = doubleLayerSortView;
        this.printNoteLayout = printNoteLayout;
        this.printNoteText = printNoteText;
    }

    public static SubItemSortFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so a caller passes only the inflater, the parent and
        // the attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubItemSortFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object viewBindingComponent) {
        // The cast assumes the library builds a subclass of this type for this layout id.
        return (SubItemSortFragmentBinding) ViewDataBinding.inflateInternal(
            inflater, R2.Layout.ng_account_book_sub_item_sort_fragment, root, attachToRoot, viewBindingComponent);
    }
}
