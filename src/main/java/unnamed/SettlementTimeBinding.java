/*
 * Binds a layout of six text views with no variables: it maps seven views, passes the six text
 * views to the superclass and keeps the linear-layout root. executeBindings only clears the dirty
 * mask, and setVariable rejects every id.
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

public class SettlementTimeBinding extends SummaryTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices 1 to 6 are found by view id and index 0 is the root, hence seven slots in
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_tv_settlement_time_first, 1);
        sViewsWithIds.put(ViewIds8.ng_tv_settlement_time_interval_first, 2);
        sViewsWithIds.put(ViewIds8.ng_tv_settlement_time_second, 3);
        sViewsWithIds.put(ViewIds8.ng_tv_settlement_time_interval_second, 4);
        sViewsWithIds.put(ViewIds8.ng_tv_settlement_time_third, 5);
        sViewsWithIds.put(ViewIds8.ng_tv_settlement_time_interval_third, 6);
    }

    // views
    @NonNull
    private final LinearLayout root;
    /**
     * All ones, so a pass is pending right after construction; invalidateAll later sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public SettlementTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the mask is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private SettlementTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: first, first interval, second interval,
        // third interval, second, third, which are indices 1, 2, 4, 6, 3 and 5. Keep both sides in
        // step when editing.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Links the binding to the root, then marks everything dirty so that a first pass is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
