/*
 * Data binding for a layout with no variables. It maps the root plus the five views listed in
 * SPARSE_INDEXES for the base class and keeps a single dirty flag. invalidateAll raises the flag
 * and requests a rebind, executeBindings only clears it, and hasPendingBindings reports whether it
 * is still set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromotionRefreshBinding2 extends PromotionRefreshBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INDEXES;

    static {
        SPARSE_INDEXES = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns. The constructor casts
        // slots 1 to 5 to the view types the base class expects, so any index changed here must
        // match those casts.
        SPARSE_INDEXES.put(R.id.ng_ll_promotion_refresh_empty_view, 1);
        SPARSE_INDEXES.put(R.id.ng_iv_promotion_refresh_empty_image, 2);
        SPARSE_INDEXES.put(R.id.ng_tv_promotion_refresh_empty_text, 3);
        SPARSE_INDEXES.put(R.id.ng_sfl_promotion_refresh, 4);
        SPARSE_INDEXES.put(R.id.ng_rv_promotion_refresh, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1; any nonzero value means a
     * bind is pending.
     */
    private long dirtyFlags = -1L;

    public PromotionRefreshBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Slot 0 holds the root LinearLayout and slots 1 to 5 come from the ids above, which gives
        // the size of 6.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, INCLUDES, SPARSE_INDEXES));
    }

    private PromotionRefreshBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[1], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }
}
