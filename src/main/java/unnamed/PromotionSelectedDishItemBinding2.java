/*
 * Binds a DishItemVO to a selected-dish row layout. Setting the item marks a dirty bit and
 * requests a rebind, and executeBindings then copies the item's name with specs into the dishName
 * text view. mDirtyFlags is shared by the setters and the binding pass, and is read and cleared
 * only under the object's lock. Bit 1 means the item changed and bit 2 means everything was
 * invalidated; either one triggers the text update.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

public class PromotionSelectedDishItemBinding2 extends PromotionSelectedDishItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the first
     * binding pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only the delete icon needs an id lookup. It goes into binding slot 2 of the 3 slots the
        // constructor maps.
        sViewsWithIds.put(IdRes2.ng_iv_promotion_selected_dish_delete, 2);
    }

    public PromotionSelectedDishItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }


        this.requestRebind();
    }

    @Override
    public void setDishItem(@Nullable DishItemVO dishItem) {
        this.mDishItem = dishItem;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }


        this.notifyPropertyChanged(BR.dishItem);
        super.requestRebind();
    }

    /**
     * The layout has no observable fields (local field count 0), so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // pass sets a fresh bit and causes another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DishItemVO dishItem = this.mDishItem;
        java.lang.String dishItemNameWithSpecs = null;

        // A null item leaves the name null, and null is then passed to setText.
        if ((dirtyFlags & 3L) != 0) {
            if (dishItem != null) {
                // read dishItem.nameWithSpecs
                dishItemNameWithSpecs = dishItem.getNameWithSpecs();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.dishName, dishItemNameWithSpecs);
        }
    }

    private PromotionSelectedDishItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[1]
        );
        this.dishLayout.setTag(null);
        this.dishName.setTag(null);
        this.setRootTag(root);
        // The constructor ends by invalidating, so the first binding pass always writes the text.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dishItem == variableId) {
            setDishItem((DishItemVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
