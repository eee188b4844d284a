/*
 * Binds a SimpleDishTo to a single-line settings row in a two-view layout, tracking pending
 * changes in a bitmask guarded by this object's lock. Setters and invalidateAll set bits and
 * request a rebind. executeBindings later reads and clears the mask in one locked step, then
 * updates the row. Bit 1 means the dish changed and bit 2 means a full rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleDishTo;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class DishControlBinding extends BaseDishControlBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public DishControlBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings collects 2 views; index 0 is the root LinearLayout and index 1 is the
        // NGSingleLineView, as the private constructor expects.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is enough for both outputs: the hint needs bit 2, and editability checks
            // the 3L mask, which includes bit 2.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDish(@Nullable SimpleDishTo dish) {
        this.dish = dish;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.dish);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing under the lock means a change made while bindings run sets fresh bits and
            // its requestRebind schedules another pass.
            this.dirtyFlags = 0L;
        }
        final SimpleDishTo dish = this.dish;
        boolean editable = false;
        // Nonzero when bit 1 or bit 2 is set. Example: dirty = 2 after invalidateAll gives 2 & 3 =
        // 2, so editability is recomputed even with no new dish.
        final long dishDirty = 3L & dirty;
        if (dishDirty != 0L) {
            if (dish != null) {
                // A null dish leaves editable false.
                editable = dish.isControlEditable();
            }
        }
        if ((dirty & 0x2L) != 0x0L) {
            // The hint text never changes, so it is set only on a full rebind and not on each dish
            // change.
            NGSingleLineView.setHint(this.singleLineView, "去设置");
        }
        if (dishDirty != 0L) {
            NGSingleLineView.setEditAble(this.singleLineView, editable, "去设置");
        }
    }

    private DishControlBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (NGSingleLineView) array[1]);
        // -1 marks every bit until invalidateAll narrows the mask to 2 and schedules the first
        // binding.
        this.dirtyFlags = -1L;
        this.singleLineView.setTag(null);
        this.rootLayout = (LinearLayout) array[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dish == variableId) {
            setDish((SimpleDishTo) variable);
        } else {
            return false;
        }
        return true;
    }
}
