/*
 * Binds a layout whose root is a LinearLayout holding one TextView with the id ng_home_bottom_btn.
 * The layout declares no variables or observed fields, so the binding only tracks one dirty bit:
 * invalidateAll sets it and executeBindings clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeBottomBinding extends HomeBottomBinding2 {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private final static SparseIntArray viewsWithIds;

    static {
        // Maps the button id to slot 1 of the bindings array; slot 0 is the root layout, which is
        // why mapBindings is asked for two slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ng_home_bottom_btn, 1);
    }

    // views
    @NonNull
    private final LinearLayout bottomLayout;

    public HomeBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private HomeBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.bottomLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root view.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * True from construction until executeBindings first runs, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Field initializers run before the constructor body, so this -1 is replaced by 1 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
