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
 * Holds views only. There are no variables or observables, so executeBindings() just clears the dirty flag.
 */
public class DishFieldTipLayoutBindingImpl extends DishFieldTipLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetResources.IdRes.ng_img, 1);
        sViewsWithIds.put(WidgetResources.IdRes.ng_tips, 2);
        // Index 0 is the root and these ids take 1 to 3, so the array size of 4 in the constructor
        // covers the largest index.
        sViewsWithIds.put(WidgetResources.IdRes.ng_clear_img, 3);
    }

    private long dirtyFlags;

    public DishFieldTipLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DishFieldTipLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from index order: clearImage is bindings[3], image is bindings[1]
        // and tips is bindings[2].
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (ImageView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only bit used here. It is overwritten, not ORed, and executeBindings() clears it
            // without touching any view.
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
