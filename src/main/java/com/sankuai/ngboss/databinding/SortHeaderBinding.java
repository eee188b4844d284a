/*
 * Binds the sort header layout on top of HeaderBaseBinding. mapBindings fills a six-slot array:
 * slot 0, the root constraint layout, stays in this class, and slots 1 to 5 go to the base
 * constructor as its views. There are no variables, so the dirty flag only tracks whether a rebind
 * is pending between invalidateAll and executeBindings.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class SortHeaderBinding extends HeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids take slots 1 to 5; slot 0 is reserved for the root view.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.header_container, 1);
        viewIdToIndex.put(R.id.ng_add, 2);
        viewIdToIndex.put(R.id.ng_sort, 3);
        viewIdToIndex.put(R.id.data_container, 4);
        viewIdToIndex.put(R.id.ng_text, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SortHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are needed: the root plus the five mapped ids. includes is null because
        // nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdToIndex));
    }
    private SortHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slot 4
        // (data_container) comes first as a LinearLayout, then slot 1 (header_container) as a
        // RelativeLayout, then slots 2, 3 and 5 as TextViews. Moving a slot to a parameter of
        // another view class fails its cast at runtime, while swapping two TextView slots would
        // not.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind leaves the framework to run executeBindings later instead of running it
        // here.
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
            // Only clears the flag; with no variables there is nothing to write to the views.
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
