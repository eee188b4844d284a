/*
 * Data binding for a mode selection layout that has views but no layout variables. The static
 * table maps each view id to a slot in the array that mapBindings fills, with slot 0 holding the
 * root container. The private constructor hands those slots to the superclass in its parameter
 * order. Because nothing is observed or bound, executeBindings only clears the dirty flags.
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

import com.sankuai.ngboss.ui.select.NGCheckBox;

public class ValidityModeBindingImpl extends ValidityModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; each view id maps to its index in the bindings array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_tv_select_validity_mode_dialog_cancel, 1);
        sViewsWithIds.put(ViewIds8.ng_tv_select_validity_mode_dialog_title, 2);
        sViewsWithIds.put(ViewIds8.ng_tv_select_validity_item_expedience_title, 3);
        sViewsWithIds.put(ViewIds8.ng_cb_select_validity_item_expedience_checked, 4);
        sViewsWithIds.put(ViewIds8.ng_tv_select_validity_item_expedience_desc, 5);
        sViewsWithIds.put(ViewIds8.ng_tv_select_validity_item_advanced_title, 6);
        sViewsWithIds.put(ViewIds8.ng_cb_select_validity_item_advanced_checked, 7);
        sViewsWithIds.put(ViewIds8.ng_tv_select_validity_item_advanced_desc, 8);
    }
    @NonNull
    private final LinearLayout container;

    public ValidityModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root in slot 0 plus the eight id'd views in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ValidityModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot's position in this list decides which superclass field receives it, so the order
        // follows the superclass parameters, not slot numbers; reordering would hand a view to the
        // wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (com.sankuai.ngboss.ui.select.NGCheckBox) bindings[7]
            , (com.sankuai.ngboss.ui.select.NGCheckBox) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tag that mapBindings read, then setRootTag links this binding to the
        // root view.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; requestRebind schedules
                // executeBindings, which clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only clears the flags, and hasPendingBindings
            // then reports false.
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
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
