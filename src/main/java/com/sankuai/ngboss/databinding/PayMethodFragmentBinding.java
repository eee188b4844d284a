package com.sankuai.ngboss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.paymethod.view.PayMethodFragment;

/**
 * Views of the pay-method list page (ng_pay_method_fragment): the list, the bottom bar and its add
 * button.
 */
public final class PayMethodFragmentBinding {

    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View emptyView;

    @NonNull
    public final Button addButton;

    @Nullable
    private PayMethodFragment handler;

    private PayMethodFragmentBinding(@NonNull View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.ng_pay_method_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        emptyView = root.findViewById(R.id.ng_pay_method_bottom);
        addButton = root.findViewById(R.id.ng_pay_method_add);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The layout binds no live data, so the owner is not kept.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    }

    /**
     * Keeps the page that handles the layout's clicks.
     */
    public void setHandler(@Nullable PayMethodFragment handler) {
        this.handler = handler;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static PayMethodFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_pay_method_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new PayMethodFragmentBinding(root);
    }
}
