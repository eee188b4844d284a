/*
 * Data binding for a layout whose root is a LinearLayout holding one TimeMultiPriceView, with no
 * layout variables to bind. The public constructor collects the root into slot 0 and the view
 * registered under IdRes2.ng_multi_dish_item into slot 1, then hands the price view to
 * BaseMultiDishBinding. mDirtyFlags records pending work: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it, since there is nothing to copy into views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.TimeMultiPriceView;
import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.MultiPriceView;

public class MultiDishItemBinding extends BaseMultiDishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sends the price view's id to index 1 of the two-slot array that mapBindings fills; index
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes2.ng_multi_dish_item, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public MultiDishItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, because the layout has no variables or observed fields.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no field change ever requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private MultiDishItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TimeMultiPriceView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the inflated layout put on the root, then setRootTag ties the root view
        // to this binding.
        this.rootLayout.setTag(null);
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
