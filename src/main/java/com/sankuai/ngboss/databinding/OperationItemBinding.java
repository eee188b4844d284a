package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationItem;

/**
 * Binding of R.layout.ng_promotion_detail_operation_record_item, one operation record of a promotion's detail page:
 * the selection marks and the variable item.
 */
public abstract class OperationItemBinding extends ViewDataBinding {
    public final View selectedIndicator;
    public final View selectedView;
    public final View unselectedView;
    @Bindable
    protected OperationItem mItem;

    protected OperationItemBinding(Object bindingComponent, View root, int localFieldCount,
                                   View selectedIndicator, View selectedView, View unselectedView) {
        super(bindingComponent, root, localFieldCount);
        this.selectedIndicator = selectedIndicator;
        this.selectedView = selectedView;
        this.unselectedView = unselectedView;
    }

    /**
     * Sets the operation record that the row shows.
     */
    public abstract void setItem(OperationItem item);

    /**
     * Returns the operation record that the row shows.
     */
    public OperationItem getItem() {
        return mItem;
    }

    /**
     * Inflates with the default binding component.
     */
    public static OperationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (OperationItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.ng_promotion_detail_operation_record_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
