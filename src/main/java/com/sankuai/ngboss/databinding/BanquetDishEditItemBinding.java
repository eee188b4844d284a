/*
 * Concrete binding for the editable banquet dish row. It maps sixteen view ids to slots 1 to 16 of
 * a seventeen-slot bindings array and hands the edit fields, containers, delete icon, tags and
 * price labels to the base constructor in its parameter order. It keeps one dirty bit. With no
 * layout variables, setVariable rejects every id, onFieldChange never reports a change and
 * executeBindings only clears the flags. invalidateAll sets the bit and requests a rebind, so
 * hasPendingBindings reports work until the next execution.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class BanquetDishEditItemBinding extends BanquetDishEditItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 16 are assigned in turn; slot 0 is left for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_dish_name, 1);
        sViewsWithIds.put(R.id.ng_banquet_count_ll, 2);
        sViewsWithIds.put(R.id.ng_dish_count, 3);
        sViewsWithIds.put(R.id.ng_dish_unit, 4);
        sViewsWithIds.put(R.id.ng_banquet_percent_ll, 5);
        sViewsWithIds.put(R.id.ng_banquet_percent, 6);
        sViewsWithIds.put(R.id.percent, 7);
        sViewsWithIds.put(R.id.ng_banquet_cost_price, 8);
        sViewsWithIds.put(R.id.ng_dish_delete, 9);
        sViewsWithIds.put(R.id.ng_dish_tag, 10);
        sViewsWithIds.put(R.id.ng_dish_state_tag, 11);
        sViewsWithIds.put(R.id.ng_dish_weight_tag, 12);
        sViewsWithIds.put(R.id.ng_dish_content, 13);
        sViewsWithIds.put(R.id.ng_origin_price, 14);
        sViewsWithIds.put(R.id.ng_cost_price, 15);
        sViewsWithIds.put(R.id.ng_sale_price, 16);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * -1 keeps the row pending from construction until invalidateAll sets the single real bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public BanquetDishEditItemBinding(
            DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BanquetDishEditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the base constructor, not the slot numbers. Slot 8
        // (ng_banquet_cost_price) is passed first and slot 7 (percent) last. A cast that does not
        // match the view's real class throws ClassCastException when the row is built.
        super(bindingComponent, root, 0
                , (EditText) bindings[8]
                , (LinearLayout) bindings[2]
                , (EditText) bindings[6]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[13]
                , (EditText) bindings[3]
                , (ImageView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, so the first scheduled
        // rebind sees a complete binding.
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
            // Any non-zero flag means a rebind is still due; executeBindings is what sets the
            // flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No observable fields are registered (localFieldCount 0), so no change is ever
                // reported here.
                return false;
        }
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
