/*
 * Data binding for a LinearLayout card with an icon, a description text, a detail text and a close
 * image. The constructor maps the views into a five-slot array, gives the children to the
 * superclass, stores the binding on the root, and marks the binding dirty. With no variables or
 * observed fields, executeBindings only clears the dirty flags, and setVariable rejects every id.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class TipCardBinding extends HomeMessageCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings fills; the constructor's casts
        // rely on these slot numbers.
        sViewsWithIds.put(ViewIds8.iv_icon, 1);
        sViewsWithIds.put(ViewIds8.tv_desc, 2);
        sViewsWithIds.put(ViewIds8.tv_detail, 3);
        sViewsWithIds.put(ViewIds8.iv_close, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set, so the binding stays dirty until invalidateAll() narrows it to one bit.
     */
    private long mDirtyFlags = -1L;

    public TipCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 for the root, plus indexes 1 to 4 for the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TipCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields to track. The close image in slot 4 comes
        // first, followed by the icon, description and detail in slots 1 to 3.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag after mapping, then setRootTag stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the flags from all bits set to 0x1 and requests a rebind.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        // Both branches return false, so no field change ever triggers a rebind.
        switch (localFieldId) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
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
