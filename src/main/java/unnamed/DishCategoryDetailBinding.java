/*
 * Data-binding class for a dish category detail layout with a LinearLayout root. The static table
 * gives each of 16 view ids an index, mapBindings collects those views into a 17-slot array with
 * the root in slot 0, and the private constructor passes them to DishCategoryLookFragmentBinding.
 * No variables are bound, so the dirty-flag bookkeeping only schedules and completes an empty
 * rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class DishCategoryDetailBinding extends DishCategoryLookFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * view id -> index in the mapped bindings array
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with all bits set, so a freshly built binding reports pending work until
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRoot;

    static {
        sIncludes = null;
        // Indices start at 1 because slot 0 holds the root. Each index must match the slot read in
        // the private constructor; for example, dish_category_alias_name at 5 becomes the first
        // view passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.dish_category_name, 1);
        sViewsWithIds.put(ViewIds8.dish_category_level, 2);
        sViewsWithIds.put(ViewIds8.ll_dish_category_parent, 3);
        sViewsWithIds.put(ViewIds8.dish_category_parent, 4);
        sViewsWithIds.put(ViewIds8.dish_category_alias_name, 5);
        sViewsWithIds.put(ViewIds8.dish_category_mnemonic, 6);
        sViewsWithIds.put(ViewIds8.dish_department_inherit, 7);
        sViewsWithIds.put(ViewIds8.dish_department_custom_root, 8);
        sViewsWithIds.put(ViewIds8.dish_department_custom, 9);
        sViewsWithIds.put(ViewIds8.dish_tax_rate_inherit, 10);
        sViewsWithIds.put(ViewIds8.dish_tax_rate_custom_root, 11);
        sViewsWithIds.put(ViewIds8.dish_tax_rate_custom, 12);
        sViewsWithIds.put(ViewIds8.dish_category_checked_image_root, 13);
        sViewsWithIds.put(ViewIds8.dish_category_checked_image, 14);
        sViewsWithIds.put(ViewIds8.dish_category_unchecked_image_root, 15);
        sViewsWithIds.put(ViewIds8.dish_category_unchecked_image, 16);
    }

    public DishCategoryDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root plus the 16 mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; requestRebind then schedules
            // executeBindings, which resets the flags to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int param0, Object param1, int param2) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    private DishCategoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of locally observed fields; the remaining arguments
        // are the mapped views, cast in the order the parent constructor expects.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[14], (RelativeLayout) bindings[13], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (ImageView) bindings[16], (RelativeLayout) bindings[15], (TextView) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[7], (TextView) bindings[12], (LinearLayout) bindings[11], (TextView) bindings[10], (LinearLayout) bindings[3]);
        mRoot = (LinearLayout) bindings[0];
        // Clears the tag on the root view, then setRootTag associates the root with this binding
        // so the binding can be looked up from the view.
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
