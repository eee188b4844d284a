/*
 * Concrete binding for the single-line count-text layout; it maps five named views and binds no
 * expressions. The id map assigns slots 1 to 5. mapBindings fills a six-slot array with the root
 * LinearLayout at slot 0, and the constructor passes slots 1 to 5 to the base class in order. The
 * only state is one dirty bit, set by invalidateAll() and cleared by executeBindings().
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.WidgetResources;

public class CountTextSingleLineLayoutBindingImpl extends CountTextSingleLineLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Unlike the multi-line count-text layout, ll_clear sits at slot 2 here and tv_count at 3, so
     * the two id maps are not interchangeable.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetResources.IdRes.edt, 1);
        sViewsWithIds.put(WidgetResources.IdRes.ll_clear, 2);
        sViewsWithIds.put(WidgetResources.IdRes.tv_count, 3);
        sViewsWithIds.put(WidgetResources.IdRes.tv_max_length, 4);
        sViewsWithIds.put(WidgetResources.IdRes.tv_ok, 5);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout root;

    public CountTextSingleLineLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CountTextSingleLineLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks bit 0x1 dirty so hasPendingBindings() stays true until the first pass clears it.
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
        // This layout has no variables, so each id gets false.
        return false;
    }
}
