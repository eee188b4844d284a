/*
 * Android data binding class for a print-settings layout with a root RelativeLayout, a single-line
 * view (printLine), a switch line (printEnableSwitch), a button container and a button. The layout
 * has no variables or observed fields. executeBindings only pushes fixed string resources (a hint,
 * two titles and a description) into the two line views when dirty bit 1 is set. The constructor
 * finds 5 views with mapBindings: indices 0 to 2 by layout tags, and 3 and 4 through the id table
 * in viewsWithIds.
 */
package unnamed;

import com.sankuai.ngboss.R;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class DishBatchPrintBinding extends BaseDishBatchPrintBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 means the fixed texts still have to be applied. The constructor starts at -1 and
     * invalidateAll sets 1, so the first binding pass applies them.
     */
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that writers use, so a concurrent invalidateAll is not
            // missed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so an invalidation that arrives
            // during binding schedules another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirty & 1) != 0) {
            NGSingleLineView.setHint(this.printLine, this.printLine.getResources().getString(R.string.ng_table_please_select));
            NGSingleLineView.setTitle(this.printLine, this.printLine.getResources().getString(R.string.ng_dish_batch_update_print_title));
            NGSwitchLineView.setTitle(this.printEnableSwitch, this.printEnableSwitch.getResources().getString(R.string.ng_dish_batch_print_enable_title));
            NGSwitchLineView.setDescription(this.printEnableSwitch, this.printEnableSwitch.getResources().getString(R.string.ng_dish_batch_print_enable_description));
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // These two views have no binding tag and are found by id, placed at indices 3 and 4 of
        // the bindings array.
        sparseIntArray.put(ViewIds8.ng_bottom_button, 3);
        sparseIntArray.put(ViewIds8.ng_func_button, 4);
    }

    public DishBatchPrintBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private DishBatchPrintBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The bindings array order fixes the casts: 3 is the button container, 4 the button, 2 the
        // single-line view and 1 the switch line.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[3], (Button) bindings[4], (NGSingleLineView) bindings[2], (NGSwitchLineView) bindings[1]);
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Clears the tags that mapBindings used to find these views.
        relativeLayout.setTag(null);
        this.printLine.setTag(null);
        this.printEnableSwitch.setTag(null);
        setRootTag(view);
        // Marks everything dirty and requests a rebind, so the texts are set even if no caller
        // invalidates.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id yields false, because this layout declares no variables.
        return false;
    }
}
