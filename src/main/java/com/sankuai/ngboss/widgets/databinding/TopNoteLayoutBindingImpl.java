package com.sankuai.ngboss.widgets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.WidgetResources;

/**
 * Same shape as DishFieldTipLayoutBindingImpl: views are mapped by id, and the single dirty bit is
 * cleared by executeBindings() without touching any view.
 */
public class TopNoteLayoutBindingImpl extends TopNoteLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetResources.IdRes.ng_img, 1);
        sViewsWithIds.put(WidgetResources.IdRes.ng_tips, 2);
        // The root takes index 0 and these ids take 1 to 3, matching the array size of 4 passed to
        // mapBindings.
        sViewsWithIds.put(WidgetResources.IdRes.ng_clear_img, 3);
    }

    private long dirtyFlags;

    public TopNoteLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TopNoteLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // clearImage comes from bindings[3], image from bindings[1] and tips from bindings[2]; the
        // order is not the same as the indices.
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (ImageView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 1 so hasPendingBindings() reports pending work until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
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
