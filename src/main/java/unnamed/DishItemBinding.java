/*
 * Binds a LinearLayout row with five text views: tag, name, amount, jump and desc. The layout has
 * no variables, so binding only clears the dirty state. The root view takes slot 0 in the mapped
 * bindings array and the text views take slots 1 to 5, which the private constructor passes to the
 * superclass.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class DishItemBinding extends BaseDataBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        EMPTY_INCLUDES = null;
        // Maps each view id to its slot in the bindings array. The array has 6 slots because the
        // root takes slot 0.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds8.tv_tag, 1);
        VIEW_ID_MAP.put(ViewIds8.tv_name, 2);
        VIEW_ID_MAP.put(ViewIds8.tv_amount, 3);
        VIEW_ID_MAP.put(ViewIds8.tv_jump, 4);
        VIEW_ID_MAP.put(ViewIds8.tv_desc, 5);
    }

    public DishItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, EMPTY_INCLUDES, VIEW_ID_MAP));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only clears the flags.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, so the rebind requested next finds pending work.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private DishItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The superclass receives the slots in the order amount (3), desc (5), jump (4), name (2),
        // tag (1).
        super(component, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, because the layout declares none.
        return false;
    }
}
