/*
 * View binding for a dish time-interval row with a text label, a delete icon and a multi-price
 * label. The constructor maps the inflated views into slots, hands them to GuideBinding and marks
 * the binding dirty. Nothing is bound: executeBindings only clears the dirty flags, setVariable
 * rejects every id and onFieldChange reports no change.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DishTimeIntervalBinding extends GuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root RelativeLayout; the item text, delete icon and multi-price text take
        // slots 1 to 3.
        sViewsWithIds.put(ContainerIds.ng_dish_time_interval_dish_item_text, 1);
        sViewsWithIds.put(ContainerIds.ng_dish_time_interval_dish_item_delete, 2);
        sViewsWithIds.put(ContainerIds.ng_dish_time_interval_multi_price, 3);
    }

    @NonNull
    private final RelativeLayout rootView;
    /**
     * Starts with every bit set so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public DishTimeIntervalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DishTimeIntervalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // GuideBinding takes the delete ImageView (slot 2) first, then the item text (slot 1),
        // then the multi-price text (slot 3); this order must match its parameters.
        super(bindingComponent, root, 0, (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        // Keeps the root RelativeLayout from slot 0 and clears its tag before setRootTag tags the
        // root with this binding.
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Any non-zero value makes hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only resets the flags under the lock.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        // No observables are tracked, so this always reports no change.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
