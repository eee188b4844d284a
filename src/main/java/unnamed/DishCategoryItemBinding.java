/*
 * Data binding for a dish category list item with a LinearLayout root and eleven child views. The
 * static table maps each child's view id to a slot in the array that mapBindings fills. The
 * private constructor passes those slots to the superclass in its parameter order. The layout
 * declares no variables or observed fields, so a binding pass only clears the dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DishCategoryItemBinding extends AbstractDishCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the bindings[] indices cast in the private constructor; slot 0
     * is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds8.name, 1);
        sViewsWithIds.put(ViewIds8.type, 2);
        sViewsWithIds.put(ViewIds8.belongs_type_container, 3);
        sViewsWithIds.put(ViewIds8.belongs_type, 4);
        sViewsWithIds.put(ViewIds8.dish_category_checked_image_root, 5);
        sViewsWithIds.put(ViewIds8.dish_category_checked_image, 6);
        sViewsWithIds.put(ViewIds8.dish_category_unchecked_image_root, 7);
        sViewsWithIds.put(ViewIds8.dish_category_unchecked_image, 8);
        sViewsWithIds.put(ViewIds8.dish_title_container, 9);
        sViewsWithIds.put(ViewIds8.ng_dish_title, 10);
        sViewsWithIds.put(ViewIds8.banquet_price, 11);
    }

    @NonNull
    private final LinearLayout mRootView;
    /**
     * Starts at -1 so a new binding counts as pending; invalidateAll sets 1 and executeBindings
     * sets 0.
     */
    private long mDirtyFlags = -1L;

    public DishCategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root plus the eleven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DishCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. For example, banquet_price in
        // slot 11 comes first, and the name view in slot 1 comes ninth.
        super(bindingComponent, root, 0, (TextView) bindings[11], (TextView) bindings[4], (LinearLayout) bindings[3], (ImageView) bindings[6], (RelativeLayout) bindings[5], (ImageView) bindings[8], (RelativeLayout) bindings[7], (LinearLayout) bindings[9], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[2]);
        this.mRootView = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root, and
        // invalidateAll then requests the first pass.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id takes this path.
        return false;
    }
}
