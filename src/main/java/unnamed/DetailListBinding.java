/*
 * Binds the detail-list layout: the root LinearLayout plus a title TextView, a RecyclerView and a
 * detail-button TextView, found by id and handed to BaseDetailListBinding. The layout has no
 * variables or observed fields, so keeping track of dirty flags is the only binding work.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class DetailListBinding extends BaseDetailListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, hence the
        // size of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.title, 1);
        sViewsWithIds.put(ViewIds8.recyclerView, 2);
        sViewsWithIds.put(ViewIds8.btn_detail, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the invalidateAll call in the constructor narrows it to the
     * single bit 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public DetailListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DetailListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 are passed as the button, the list and the title.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll call until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
