/*
 * Data-binding class for a promotion dish row: a RelativeLayout root with a selected-count text
 * and up and down images, and no layout variables. mapBindings fills four slots, the root at 0 and
 * the id'd views at 1 to 3, and the private constructor passes them to the parent. The dirty flags
 * are tracked, but executeBindings has nothing to bind and only clears them.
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

public class PromotionDishItemBinding extends CardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits are set until the first executeBindings, so a new binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_dish_selected_num, 1);
        sViewsWithIds.put(ViewIds8.ng_iv_promotion_up, 2);
        sViewsWithIds.put(ViewIds8.ng_iv_promotion_down, 3);
    }

    public PromotionDishItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PromotionDishItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the down image, is passed before slot 2, the up image.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
        );

        this.container.setTag(null);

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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variable, so every id is rejected.
        return false;
    }
}
