/*
 * Variable-free binding for a multi-price dish item. It maps the root LinearLayout, a
 * MultiPriceView and a plain View and passes the two children to SpecMultiPriceItemBinding. It
 * tracks only a dirty flag, which executeBindings clears without touching any view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.MultiPriceView;

public class MultiDishItemBinding2 extends SpecMultiPriceItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootView;

    private long dirtyFlags;

    public MultiDishItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root at 0, ng_multi_dish_item at 1 and ng_seg_view at 2,
        // matching sViewsWithIds and the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings run; nothing but
            // invalidateAll sets the flag.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work, since this layout binds no variables.
            this.dirtyFlags = 0L;
        }
    }

    private MultiDishItemBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (MultiPriceView) array[1], (View) array[2]);
        // Replaced by 1 when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootView = (LinearLayout) array[0];
        // The root's tag is cleared, then setRootTag associates this binding with the view.
        this.rootView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds8.ng_multi_dish_item, 1);
        MultiDishItemBinding2.sViewsWithIds.put(ViewIds8.ng_seg_view, 2);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
