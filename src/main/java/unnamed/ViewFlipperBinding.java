package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;
import android.databinding.DataBindingComponent;

public class ViewFlipperBinding extends ServiceNoticeBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 is nonzero, so hasPendingBindings() reports a pending rebind from construction on.
     */
    private long mDirtyFlags = -1L;

    public ViewFlipperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is collected; the private constructor casts slot 0 to ViewFlipper.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    // Whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind() runs, so hasPendingBindings() already reports pending by
            // then.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Clears the dirty flags once bindings have run
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private ViewFlipperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewFlipper) bindings[0]
        );
        this.noticeFlipper.setTag(null);
        setRootTag(root);
        // Ends construction by marking everything dirty so a first bind is requested.
        invalidateAll();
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
