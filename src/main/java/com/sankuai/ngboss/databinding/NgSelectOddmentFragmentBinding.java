package com.sankuai.ngboss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Views of the oddment picker (ng_select_oddment_fragment): its one list.
 */
public final class NgSelectOddmentFragmentBinding {

    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView ngRv;

    private NgSelectOddmentFragmentBinding(@NonNull View root) {
        this.root = root;
        ngRv = root.findViewById(R.id.ng_rv);
    }

    /**
     * Inflates ng_select_oddment_fragment into parent (attached when attachToParent is true).
     */
    @NonNull
    public static NgSelectOddmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new NgSelectOddmentFragmentBinding(inflater.inflate(R.layout.ng_select_oddment_fragment, parent, attachToParent));
    }

    /**
     * The layout observes no live data, so the owner is not kept.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
