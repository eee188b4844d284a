/*
 * Holds the single RecyclerView of the banquet menu detail screen and inflates that screen's
 * layout through the data binding library. The short inflate passes the default binding component
 * to the deprecated long form, which casts the binding that inflateInternal returns.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

public abstract class BanquetMenuDetailBaseBinding extends ViewDataBinding {

    // views

    public final RecyclerView recyclerView;

    /**
     * The concrete subclass passes bindings slot 0, the layout root, so recyclerView is the
     * screen's root view.
     */
    protected BanquetMenuDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                           // views
                                           RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static BanquetMenuDetailBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BanquetMenuDetailBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding registered for this layout.
        return (BanquetMenuDetailBaseBinding) inflateInternal(inflater, R.layout.ng_dish_banquet_menu_detail_fragment,
                root, attachToRoot, bindingComponent);
    }
}
