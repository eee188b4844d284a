/*
 * Data binding for a layout whose root LinearLayout holds three TextViews (title, rule and
 * content). The constructor finds the views by id, hands the TextViews to the superclass, tags the
 * root and marks everything dirty. The layout declares no variables, so a binding pass only clears
 * the dirty flags.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class GoodsBuyAdditionBinding2 extends ItemPromoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The values 1 to 3 are slots in the array that mapBindings fills, and slot 0 holds the
        // root.
        sViewsWithIds.put(ViewIds8.ng_tv_goods_buy_addition_show_title, 1);
        sViewsWithIds.put(ViewIds8.ng_tv_goods_buy_addition_show_rule, 2);
        sViewsWithIds.put(ViewIds8.ng_tv_goods_buy_addition_show_content, 3);
    }

    public GoodsBuyAdditionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 4 is the root plus the three mapped TextViews.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag value 1 is the only dirty bit. It is set under the lock before requestRebind so
            // that a pending check made from another thread sees the work.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object obj, int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    private GoodsBuyAdditionBinding2(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // The superclass receives the views in slot order 3, 2, 1, which per the static map is
        // content, rule, then title.
        super(bindingComponent, view, 0, (TextView)objectArray[3], (TextView)objectArray[2], (TextView)objectArray[1]);
        this.rootLayout = (LinearLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty so that the first frame runs executeBindings once.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is rejected.
        return false;
    }
}
