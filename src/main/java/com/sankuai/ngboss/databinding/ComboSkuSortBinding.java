/*
 * Binds the combo SKU sort layout on top of ComboSortBinding. mapBindings fills a two-slot array:
 * slot 0, the root linear layout, stays in this class, and slot 1, the sort view, goes to the base
 * constructor. There are no variables, so the dirty flag only tracks whether a rebind is pending.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.sort.NGSortView;

public class ComboSkuSortBinding extends ComboSortBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.ng_dish_combo_sku_sort, 1);
    }
    // views
    private final LinearLayout sortContainer;
    /**
     * Starts at -1L with all bits set, but the constructor resets it to 0x1 through invalidateAll.
     * It stays non-zero, so hasPendingBindings returns true, until executeBindings writes 0. Every
     * read and write of it is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ComboSkuSortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdToIndex));
    }
    private ComboSkuSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NGSortView) bindings[1]
            );
        this.sortContainer = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.sortContainer.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because this layout observes no fields; the super call
        // passes a local field count of 0.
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
