/*
 * Data-binding class for a dialog layout whose root LinearLayout holds a close image, an
 * NGSelectView list and a sync button. The layout has no variables, so binding only tracks a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.select.NGSelectView;
import android.databinding.DataBindingComponent;

public class DataBindingSyncView extends DialogSyncBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ng_img_close, 1);
        sViewsWithIds.put(R.id.ng_price_sync_list, 2);
        sViewsWithIds.put(R.id.ng_sync, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public DataBindingSyncView(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots, the root plus the three ids, and the private constructor then
        // casts them to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DataBindingSyncView(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (NGSelectView) bindings[2]
                , (Button) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1 so hasPendingBindings is true before the first bind; invalidateAll then sets it
     * to 1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
