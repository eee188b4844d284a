/*
 * Data binding for a layout with a LinearLayout root and one NGSingleLineEditView. It has no
 * variables or observed fields, and its only work is setting the edit view's description colour to
 * the success colour and setting its hint whenever flag bit 1 is pending. invalidateAll sets that
 * bit and asks for a rebind. executeBindings takes and clears the flags under the object's lock
 * before applying them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public class SingleLineEditBinding extends SingleLineEditLayoutBinding {

    /**
     * With no included layouts and no id table, mapBindings fills an array of 2, which the private
     * constructor reads as the root at 0 and the edit view at 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; invalidateAll
     * narrows it to bit 1.
     */
    private long dirtyFlags = -1L;

    public SingleLineEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleLineEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NGSingleLineEditView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editView.setTag(null);
        setRootTag(root);
        // Marks the fixed values dirty so the first binding pass applies them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of dirtyFlags holds this lock, so a flag set on one thread is not
        // lost when another thread clears it.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, and the views are updated
            // outside the lock; an invalidateAll arriving meanwhile stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0L) {
            NGSingleLineEditView view = this.editView;
            NGSingleLineEditView.setDescriptionColorColor(view, getColorFromResource(view, ColorRes2.NGSuccessColor));
            NGSingleLineEditView.setHint(this.editView, "请输入");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever marks this binding dirty.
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
