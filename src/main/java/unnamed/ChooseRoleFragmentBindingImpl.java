/*
 * Binds a layout whose root LinearLayout holds one view with the id
 * ng_choose_role_fragment_container. The public constructor has ViewDataBinding.mapBindings fill a
 * two-slot array, with slot 0 for the root and slot 1 for the view listed in sViewsWithIds. The
 * private constructor hands slot 1 to the superclass. The layout has no variables, so binding only
 * sets and clears mDirtyFlags, which every method touches inside synchronized(this).
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ChooseRoleFragmentBindingImpl extends ChooseRoleFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the view id to slot 1 of the array that mapBindings fills; slot 0 is the root.
        sViewsWithIds.put(R.id.ng_choose_role_fragment_container, 1);
    }
    // views
    @NonNull
    private final LinearLayout container;

    public ChooseRoleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChooseRoleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings, and setRootTag then tags the root with this
        // binding.
        this.container.setTag(null);
        setRootTag(root);
        // Starts dirty, so that the first executeBindings pass runs.
        invalidateAll();
    }

    /**
     * Marks the binding dirty with a single flag, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports whether changes are pending. Only executeBindings() clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }
}
