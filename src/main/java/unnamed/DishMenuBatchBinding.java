/*
 * Data-binding class for a layout whose root is a RelativeLayout that holds a LinearLayout, a
 * Button and a RecyclerView. The public constructor has mapBindings find those views by id and
 * place them in a four-slot array, then passes them to the UploadImageBinding superclass. The
 * layout has no variables or observed fields. Binding therefore only updates mDirtyFlags:
 * invalidateAll marks work as pending and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class DishMenuBatchBinding extends UploadImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so these ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_bottom_button, 1);
        sViewsWithIds.put(ViewIds8.ng_func_button, 2);
        sViewsWithIds.put(ViewIds8.ng_dish_menu_batch_recycler_view, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public DishMenuBatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,
             root,
             mapBindings(bindingComponent,
                         root,
                         4,
                         sIncludes,
                         sViewsWithIds));
    }

    private DishMenuBatchBinding(final DataBindingComponent bindingComponent,
                                 final View root,
                                 final Object[] bindings) {
        // Slot order follows sViewsWithIds: slot 1 (ng_bottom_button) is cast to LinearLayout,
        // slot 2 to Button and slot 3 to RecyclerView. A layout whose views differ would fail
        // these casts.
        super(bindingComponent,
              root,
              0 /*localFieldCount*/,
              (LinearLayout) bindings[1],
              (RecyclerView) bindings[3],
              (Button) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0L;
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
