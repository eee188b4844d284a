/*
 * Data binding for a layout whose only bound view is one NGSelectView and which has no variables
 * or expressions. dirtyFlags starts at -1, all bits set, so bindings count as pending until the
 * first executeBindings; invalidateAll sets it to 1 and requests a rebind, and executeBindings
 * just clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.ui.select.NGSelectView;

public class NGSelectViewBinding extends NGSelectLayoutBinding {
    /**
     * Null include and id tables: the layout has no included layouts and no extra views mapped by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags = -1L;

    public NGSelectViewBinding(@Nullable DataBindingComponent root, @NonNull View argumentId) {
        // mapBindings collects one view, which the private constructor reads as flag[0] and casts
        // to NGSelectView.
        this(root, argumentId, ViewDataBinding.mapBindings(root, argumentId, 1, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Clears the select view's tag, tags the root with this binding, and calls invalidateAll to
     * schedule the first binding pass.
     */
    private NGSelectViewBinding(DataBindingComponent root, View argumentId, Object[] flag) {
        super(root, argumentId, 0
                , (NGSelectView) flag[0]
        );
        this.selectView.setTag(null);
        setRootTag(argumentId);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int mDirtyFlags, Object mLastTime, int mOldFlags) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so every id gets false.
        return false;
    }
}
