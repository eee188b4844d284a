package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for a layout with no variables. Its views are a root LinearLayout and the fragment
 * container.
 */
public class ChooseRoleFragmentBindingImpl extends ChooseRoleFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container id goes to slot 1 of the bindings array. The private constructor reads
        // that slot as a LinearLayout, and slot 0 is the root.
        sViewsWithIds.put(R.id.ng_choose_role_fragment_container, 1);
    }
    // views
    @NonNull
    private final LinearLayout container;

    public ChooseRoleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 covers slot 0 (the root) and slot 1 (the container).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChooseRoleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        a0(root);
        M();
    }

    /**
     * Marks the binding dirty with a single flag, then calls U().
     */
    @Override
    public void M() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        U();
    }

    /**
     * Reports whether changes are pending. Only v() clears the flags.
     */
    @Override
    public boolean K() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean Q(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    protected void v() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
