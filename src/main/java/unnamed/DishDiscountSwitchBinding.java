/*
 * Data binding for a layout made of a RelativeLayout root, an NGSwitchLineView and a save Button.
 * It has no variables and no observed fields, so its only work is one bind that sets the switch
 * line's title and description from string resources. The constructor maps the three views, clears
 * their binding tags and calls invalidateAll. invalidateAll sets the single dirty bit and requests
 * a rebind, which executeBindings consumes.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.databinding.DataBindingComponent;

public class DishDiscountSwitchBinding extends DishDiscountSwitchBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button, at index 2, is found by view id. The root (0) and the switch line (1)
        // are found by mapBindings through their binding tags, which is why the constructor clears
        // those tags afterwards.
        sViewsWithIds.put(ViewIds8.ng_dicount_save_button, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public DishDiscountSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DishDiscountSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchLineView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests, so this one flag drives the whole
                // title and description bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never marks anything dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step so that an invalidateAll racing with this
        // bind is either included now or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setTitle(this.switchLineView,
                switchLineView.getResources().getString(StringRes3.ng_dish_manual_discount_support));
            com.sankuai.ngboss.ui.line.NGSwitchLineView.setDescription(this.switchLineView,
                switchLineView.getResources().getString(StringRes3.ng_dish_manual_discount_des));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
