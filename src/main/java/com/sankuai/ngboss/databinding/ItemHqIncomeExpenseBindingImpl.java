package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.ui.checkable.CheckableLinearLayout;

import com.sankuai.ngboss.R;

/**
 * Holds the views only. executeBindings has nothing to bind, so it just clears the pending state.
 */
public class ItemHqIncomeExpenseBindingImpl extends ItemHqIncomeExpenseBinding {
    private static final ViewDataBinding.IncludedLayouts sKeyValues = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootView;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_hq_pre_payment_tab, 1);
        sViewsWithIds.put(R.id.ng_hq_deposit_received_tip, 2);
        sViewsWithIds.put(R.id.ng_hq_deposit_integer_text, 3);
        sViewsWithIds.put(R.id.ng_hq_deposit_decimal_text, 4);
        sViewsWithIds.put(R.id.ng_hq_payable_tab, 5);
        sViewsWithIds.put(R.id.ng_hq_receivables_tip, 6);
        sViewsWithIds.put(R.id.ng_hq_receivables_integer_text, 7);
        sViewsWithIds.put(R.id.ng_hq_receivables_decimal_text, 8);
        sViewsWithIds.put(R.id.ng_hq_empty_view, 9);
    }

    public ItemHqIncomeExpenseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sKeyValues, sViewsWithIds));
    }

    private ItemHqIncomeExpenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckableLinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (CheckableLinearLayout) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
