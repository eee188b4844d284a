/*
 * Data binding for a layout with three views and no variables. The constructor gathers the root
 * and three id-mapped views into a 4-slot array and passes the three to the superclass. Binding
 * passes do nothing except clear the dirty flag, and setVariable rejects every id, so once the
 * first pass runs this binding holds no further state.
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

public class DishCategoryItemBinding3 extends DishCategoryChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three ids occupy slots 1 to 3; slot 0 is the root layout.
        sViewsWithIds.put(ViewIds8.ng_dish_category_item_child_name, 1);
        sViewsWithIds.put(ViewIds8.ng_dish_category_item_child_tag, 2);
        sViewsWithIds.put(ViewIds8.line, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // StateField
    private long mDirtyFlags = -1;

    public DishCategoryItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 matches the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DishCategoryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the order the superclass expects: the line view from slot 3, then the two text
        // views from slots 1 and 2.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was only needed to find it during mapBindings, so it is cleared.
        this.mboundView0.setTag(null);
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
            // 0x1 is the only bit this binding uses, meaning a full invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist to apply; clearing the flags is all a pass does, and it makes
        // hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so no variable can be set on this binding.
        return false;
    }
}
