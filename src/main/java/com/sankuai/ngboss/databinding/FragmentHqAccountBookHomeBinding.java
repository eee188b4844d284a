package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;

import com.sankuai.ngboss.R;

/**
 * Binding of the chain account book home page: its title bar with the back button, and the list.
 */
public abstract class FragmentHqAccountBookHomeBinding extends ViewDataBinding {
    public final LinearLayout titleBar;

    public final ImageView backView;

    public final RecyclerView recyclerView;

    protected FragmentHqAccountBookHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout titleBar
        , ImageView backView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.backView = backView;
        this.recyclerView = recyclerView;
    }

    public static FragmentHqAccountBookHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHqAccountBookHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentHqAccountBookHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_account_book_hq_home_fragment, root, attachToRoot, bindingComponent);
    }
}
