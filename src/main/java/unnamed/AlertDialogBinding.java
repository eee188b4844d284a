/*
 * Binds a dialog layout of thirteen views: a root LinearLayout plus twelve id-tagged child views
 * that are handed to the TakeawayDialogBinding superclass. The layout has no variables or
 * observable fields, so the binding tracks only a dirty flag. The constructor calls invalidateAll,
 * which marks the binding dirty and requests a rebind, and executeBindings just clears the flag
 * again.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.recyclerview.MaxHeightRecyclerView;
import android.databinding.DataBindingComponent;

public class AlertDialogBinding extends TakeawayDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so a fresh binding reports pending work until the first
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so
        // the ids take slots 1 to 12.
        sViewsWithIds.put(ViewIds8.title, 1);
        sViewsWithIds.put(ViewIds8.close, 2);
        sViewsWithIds.put(ViewIds8.title_tip_ll, 3);
        sViewsWithIds.put(ViewIds8.title_img, 4);
        sViewsWithIds.put(ViewIds8.message_title, 5);
        sViewsWithIds.put(ViewIds8.message_desc, 6);
        sViewsWithIds.put(ViewIds8.list, 7);
        sViewsWithIds.put(ViewIds8.divider, 8);
        sViewsWithIds.put(ViewIds8.btn_group_ll, 9);
        sViewsWithIds.put(ViewIds8.cancel, 10);
        sViewsWithIds.put(ViewIds8.line, 11);
        sViewsWithIds.put(ViewIds8.confirm, 12);
    }

    public AlertDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the slot count: the root plus the twelve ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given to that id in the static block, e.g. slot 9 is
        // btn_group_ll and slot 10 is cancel; changing one side alone hands the superclass the
        // wrong view or throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (TextView) bindings[10],
                (ImageView) bindings[2], (TextView) bindings[12], (View) bindings[8],
                (View) bindings[11], (MaxHeightRecyclerView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[1],
                (ImageView) bindings[4], (LinearLayout) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag the root carried for mapBindings, then setRootTag records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
