/*
 * Abstract binding for the sort view layout: it holds the confirm button, note container, list and
 * title text. It also passes them to its superclass. The static inflate methods create it from the
 * ng_sort_view layout through the data-binding runtime.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.R;

public abstract class SortViewBinding extends unnamed.SortViewBinding {

    public final Button button;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    protected SortViewBinding(Object bindingComponent, View root, int localFieldCount,
            Button button, LinearLayout container, RecyclerView recyclerView,
            TextView titleText) {
        // The same four views go to the superclass and are also stored in this class's own final
        // fields, so both types expose them.
        super(bindingComponent, root, localFieldCount, button, container, recyclerView, titleText);
        this.button = button;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * Uses the default binding component set in DataBindingUtil, which may be null when none was
     * set.
     */
    public static SortViewBinding inflate(
        LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SortViewBinding inflate(
        LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the runtime creates a SortViewBinding subclass for ng_sort_view;
        // any other binding type throws ClassCastException here.
        return (SortViewBinding)inflateInternal(inflater, R.layout.ng_sort_view,
            root, attachToRoot, bindingComponent);
    }


}
