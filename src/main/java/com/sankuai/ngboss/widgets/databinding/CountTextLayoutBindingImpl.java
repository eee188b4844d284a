/*
 * Concrete binding for the count-text layout, which wires up six named views and binds no
 * expressions. The static id map gives each view id a slot from 1 to 6. mapBindings fills a
 * seven-slot array with the root LinearLayout at slot 0, and the constructor passes the other
 * slots to the base class. invalidateAll() and executeBindings() only set and clear one dirty bit,
 * so a rebind changes no view.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.WidgetResources;

public class CountTextLayoutBindingImpl extends CountTextLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetResources.IdRes.edt, 1);
        sViewsWithIds.put(WidgetResources.IdRes.tv_count, 2);
        sViewsWithIds.put(WidgetResources.IdRes.tv_max_length, 3);
        sViewsWithIds.put(WidgetResources.IdRes.ll_clear, 4);
        sViewsWithIds.put(WidgetResources.IdRes.tv_clear, 5);
        sViewsWithIds.put(WidgetResources.IdRes.tv_ok, 6);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout root;

    public CountTextLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CountTextLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: llClear takes slot 4 and
        // tvClear slot 5, while tvCount and tvMaxLength take 2 and 3. A change to the id map must
        // update these indexes too.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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

    /**
     * Only resets the flags, since nothing is bound; afterwards hasPendingBindings() returns false
     * until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
