/*
 * Data-binding class for a dish-record row that has no layout variables. It maps the root layout
 * and three id-mapped text views into the base class and has nothing to bind. dirtyFlags only
 * records that a rebind was requested, and executeBindings just clears it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class DishRecordItemBinding extends DishRecordBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public DishRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 view slots: the root at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes,
                viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class uses.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private DishRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 2, 3 and 1, in that order; the 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        // -1 is replaced by invalidateAll below.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        // The ng_edit, ng_change and ng_delete ids map to slots 1, 2 and 3.
        viewsWithIds.put(ViewIds8.ng_edit, 1);
        viewsWithIds.put(ViewIds8.ng_change, 2);
        viewsWithIds.put(ViewIds8.ng_delete, 3);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }
}
