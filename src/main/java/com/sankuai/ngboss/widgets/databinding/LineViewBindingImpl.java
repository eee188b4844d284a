/*
 * Concrete binding for the line layout. The id map puts the icon, text and arrow views in slots 1
 * to 3, and mapBindings fills a four-slot array with the root LinearLayout at slot 0. The
 * constructor then hands the three views to LineViewBinding. No expressions are bound, so the
 * dirty bit set by invalidateAll() is simply cleared by executeBindings().
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.WidgetResources;

public class LineViewBindingImpl extends LineViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetResources.IdRes.ng_line_icon, 1);
        sViewsWithIds.put(WidgetResources.IdRes.ng_line_text, 2);
        sViewsWithIds.put(WidgetResources.IdRes.ng_line_arrow, 3);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout root;

    public LineViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LineViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (ng_line_arrow) comes first because LineViewBinding's constructor takes the arrow
        // before the icon from slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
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

    /**
     * Reports true from construction until a pass of executeBindings() resets the flags.
     */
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
        // No variables exist here, so every id returns false.
        return false;
    }
}
