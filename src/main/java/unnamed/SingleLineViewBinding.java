/*
 * Data binding for a layout whose root LinearLayout holds one NGSingleLineView, exposed as
 * ruleLine. It has no layout variables and watches no observables. Its only binding makes the
 * line's text bold, driven by a single dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class SingleLineViewBinding extends DishRuleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1, so every bit is set and hasPendingBindings is true from creation.
     * invalidateAll then narrows it to bit 0x1, the only bit executeBindings checks.
     */
    private long mDirtyFlags = -1;

    public SingleLineViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: index 0 is the root LinearLayout and index 1 is the
        // NGSingleLineView handed to the superclass as ruleLine.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleLineViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NGSingleLineView) bindings[1]

        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared on both views, and the root gets the binding's tag through setRootTag.
        this.mboundView0.setTag(null);

        this.ruleLine.setTag(null);

        this.setRootTag(root);

        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so an invalidate that arrives during the
        // bind sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bold is applied only when bit 0x1 is set, which after construction happens on the first
        // bind and after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            NGSingleLineView.setTextBold(this.ruleLine, Boolean.TRUE);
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
