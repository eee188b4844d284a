/*
 * Concrete binding for the table area select layout, with no variables. The constructor maps the
 * root and three views by id into an array and passes the ImageView and two TextViews to the
 * parent binding. It then marks the binding dirty so the first pass runs. executeBindings only
 * clears the dirty state, because no expressions are bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TableAreaBinding extends TableBatchSetMenCodeHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root, and the 4 passed to
        // mapBindings is the array size.
        sViewsWithIds.put(ViewIds8.select_count, 1);
        sViewsWithIds.put(ViewIds8.ng_table_area_select, 2);
        sViewsWithIds.put(ViewIds8.ng_arrow_indicator, 3);
    }

    /**
     * Set to 1 by invalidateAll in the constructor. executeBindings resets it to 0, and only then
     * does hasPendingBindings return false.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;

    public TableAreaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TableAreaBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        // Clears the root's own tag, after which setRootTag attaches this binding to the root
        // view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
