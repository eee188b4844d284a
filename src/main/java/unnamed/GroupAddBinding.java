/*
 * Data-binding class for a group-add layout. It maps seven views, the root plus six with ids, and
 * hands them to BaseGroupAddBinding. The layout has no variables or observed fields, so a binding
 * pass only clears the dirty flag. The constructor marks the binding dirty and asks for a rebind
 * so that this first pass runs.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GroupAddBinding extends BaseGroupAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array that the private constructor unpacks.
        // Slot 0 holds the root, which needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_group_add_space, 1);
        sViewsWithIds.put(ViewIds8.ng_rl_group_add, 2);
        sViewsWithIds.put(ViewIds8.ng_tv_group_add_title, 3);
        sViewsWithIds.put(ViewIds8.ng_iv_group_close, 4);
        sViewsWithIds.put(ViewIds8.ng_ll_add_fixed_group, 5);
        sViewsWithIds.put(ViewIds8.ng_ll_add_optional_group, 6);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * first clears it.
     */
    private long mDirtyFlags = -1L;

    public GroupAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers the root in slot 0 and the six id'd views in slots 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
        synchronized (this) {
            // Only a single bit is used because the layout declares no variables to track
            // separately.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private GroupAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.rightContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the initial executeBindings pass is
        // scheduled.
        invalidateAll();

    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
