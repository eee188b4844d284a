/*
 * Data-binding class for a dish time-interval row. It maps the row layout's views into four slots
 * and hands the three id-bearing views to the base class. Nothing observable is bound, since
 * onFieldChange always returns false, so the dirty flag only records whether a rebind is pending.
 * M sets the flag and requests a rebind, v clears it, and K reports whether it is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class DishTimeIntervalItemBinding extends BaseDishTimeIntervalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The values are slot indexes in the bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdRes2.ng_dish_time_interval_dish_item_text, 1);
        sViewsWithIds.put(IdRes2.ng_dish_time_interval_time_edit, 2);
        sViewsWithIds.put(IdRes2.ng_dish_time_interval_dish_item_delete, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DishTimeIntervalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Slot 0 is the root RelativeLayout and slots 1 to 3 come from sViewsWithIds, so the array
        // length 4 must exceed the largest index there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DishTimeIntervalItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The views go to the base constructor in its parameter order: slot 3 (delete), slot 1
        // (text) and slot 2 (time edit). The 0 is the local field count, matching the lack of
        // observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind right after construction.
        M();
    }

    /**
     * @return True if any field is dirty, else false.
     */
    @Override
    public boolean K() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void M() {
        synchronized (this) {
            // The field starts as all ones, but this sets it to 1, the single bit this binding
            // uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void v() {
        // With nothing bound, this pass only clears the flag that M set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
