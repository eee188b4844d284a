package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_dish_menu_batch_set_side_select_fragment: the side groups on the left, the sides
 * of the chosen group on the right, and the bottom buttons. SideSelectBindingImpl fills the views.
 */
public abstract class SideSelectBinding extends ViewDataBinding {

    @NonNull
    public final ListView groupList;

    @NonNull
    public final RecyclerView sideRecycler;

    @NonNull
    public final TextView selectAllButton;

    @NonNull
    public final TextView countText;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button addButton;

    protected SideSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ListView groupList, RecyclerView sideRecycler, TextView selectAllButton,
                                TextView countText, Button confirmButton, Button addButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupList = groupList;
        this.sideRecycler = sideRecycler;
        this.selectAllButton = selectAllButton;
        this.countText = countText;
        this.confirmButton = confirmButton;
        this.addButton = addButton;
    }

    @NonNull
    public static SideSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        // No binding mapper maps this layout, so the binding is made here, as for a view binding.
        View view = inflater.inflate(R.layout.ng_dish_menu_batch_set_side_select_fragment, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new SideSelectBindingImpl((DataBindingComponent) component, view);
    }
}
