/*
 * Binds a layout whose root is a LinearLayout holding a RecyclerView, a LinearLayout and a Button,
 * and hands those views to the ShareSheetBinding superclass. It has no variables and no observed
 * fields, so binding only keeps a dirty flag: invalidateAll() marks one bit and requests a rebind,
 * executeBindings() resets the flag to zero, and hasPendingBindings() reports whether it is
 * nonzero.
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

public class DishMenuBatchBinding2 extends ShareSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(ViewIds8.ng_dish_menu_batch_recycler_view, 1);
        VIEW_ID_MAP.put(ViewIds8.ng_bottom_button, 2);
        VIEW_ID_MAP.put(ViewIds8.ng_func_button, 3);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * -1 sets every bit, so the binding counts as dirty until executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1L;

    public DishMenuBatchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array for the root plus the three mapped views, so adding an id
        // to VIEW_ID_MAP means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private DishMenuBatchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[1]
                , (Button) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // The tag is cleared once mapBindings has read the views, and setRootTag then stores this
        // binding on the root view.
        this.mRootLayout.setTag(null);

        setRootTag(root);
        // Runs last, after every view field is set, because it schedules a rebind that may read
        // them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; after construction invalidateAll() has already
            // replaced the initial -1 with 1, so this returns true until executeBindings() runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves exactly one pending bit before requestRebind() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so a rebind only clears the flags, and
            // hasPendingBindings() returns false afterward.
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id ends up here and is rejected.
        return false;
    }
}
