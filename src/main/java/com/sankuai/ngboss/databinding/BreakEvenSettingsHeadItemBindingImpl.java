/*
 * Concrete binding for the break-even head item that finds its seventeen views once and keeps no
 * data in sync with them. sViewsWithIds gives each view id a slot from 1 to 17 in the 18-slot
 * array that mapBindings fills from the inflated tree, with the root in slot 0. The private
 * constructor casts each slot and hands it to the parent. Because the layout has no variables or
 * expressions, the dirty flag is the only state: invalidateAll sets it and executeBindings clears
 * it.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class BreakEvenSettingsHeadItemBindingImpl extends BreakEvenSettingsHeadItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // Each slot here must match the index cast in the private constructor. Adding a view means
        // a new slot, a larger count passed to mapBindings and a new constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_billing_recommend, 1);
        sViewsWithIds.put(R.id.tv_recommend, 2);
        sViewsWithIds.put(R.id.tv_billing_recommend_tip, 3);
        sViewsWithIds.put(R.id.layout_manual_input, 4);
        sViewsWithIds.put(R.id.tv_manual_input_tip, 5);
        sViewsWithIds.put(R.id.ng_nep_percent, 6);
        sViewsWithIds.put(R.id.ed_gross_profit_input, 7);
        sViewsWithIds.put(R.id.ng_nep_suggest, 8);
        sViewsWithIds.put(R.id.ng_nep_gross_profit, 9);
        sViewsWithIds.put(R.id.tv_suggest_margin_rate, 10);
        sViewsWithIds.put(R.id.layout_billing_update, 11);
        sViewsWithIds.put(R.id.tv_book_expense_list_title, 12);
        sViewsWithIds.put(R.id.tv_book_expense_name, 13);
        sViewsWithIds.put(R.id.tv_book_expense_list, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.tv_manual_list_title, 16);
        sViewsWithIds.put(R.id.tv_add_manual_fee, 17);
    }

    public BreakEvenSettingsHeadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BreakEvenSettingsHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example, slot 15
        // (R.id.divider) goes first and slot 7 (R.id.ed_gross_profit_input) second.
        super(bindingComponent, root, 0, (View) bindings[15], (EditText) bindings[7],
                (LinearLayout) bindings[1], (LinearLayout) bindings[11], (LinearLayout) bindings[4],
                (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[17],
                (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[5], (TextView) bindings[16], (TextView) bindings[2], (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flag is what makes hasPendingBindings report
        // false after a rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
