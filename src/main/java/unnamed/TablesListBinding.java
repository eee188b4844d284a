package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TablesListBinding extends TableBatchSetMenCodeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps view ids to slots 1 to 3 of the bindings array. Slot 0 is the root, which is why P
        // is asked for 4 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.tables_list, 1);
        viewsWithIds.put(IdRes.ng_bottom_button, 2);
        viewsWithIds.put(IdRes.ng_next, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    @Override
    protected boolean onFieldChange(int j, Object obj, int fieldId) {
        // Always returns false; there are no observed fields, since localFieldCount is 0.
        return false;
    }

    private TablesListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The indexes follow viewsWithIds: 2 is the bottom button container, 3 the next button,
        // and 1 the table list.
        super(component, view, 0
                , (LinearLayout) bindings[2]
                , (Button) bindings[3]
                , (RecyclerView) bindings[1]);
        // -1 sets every bit dirty until invalidateAll() narrows it to 1.
        this.dirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        this.invalidateAll();
    }

    public TablesListBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock used by invalidateAll() and executeBindings().
            return dirtyFlags != 0L;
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
            dirtyFlags = 0L;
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
