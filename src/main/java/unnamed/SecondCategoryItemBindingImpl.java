/*
 * Binding for a category list row that writes the category's name into the count TextView. Dirty
 * bits drive it: setCategory sets 0x1, invalidateAll sets 0x2, and executeBindings takes and
 * clears the bits under the lock, then updates the text when either bit is set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuCategoryTO;
import android.databinding.DataBindingComponent;

public class SecondCategoryItemBindingImpl extends SecondCategoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_dish_banquet_menu_sort, 2);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SecondCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SecondCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first TextView argument is slot 2, the id-mapped view, and the second is slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Binding tags are cleared once the views are captured, then setRootTag links the root
        // view to this binding.
        this.rootLayout.setTag(null);
        this.count.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the text is set even if setCategory is never called.
        invalidateAll();
    }

    /**
     * @return True while there are pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if mDirtyFlags == 0.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2; because executeBindings masks with 0x3, this alone still updates
            // the text.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are bound, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a setCategory arriving during this
        // pass sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String categoryName = null;
        final BanquetMenuCategoryTO category = this.category;
        // Example: after setCategory(null) the flags are 0x1, so categoryDirty is 0x1, the name
        // stays null and setText(null) clears the text.
        final long categoryDirty = dirtyFlags & 0x3L;

        if (categoryDirty != 0 && category != null) {
            categoryName = category.getName();
        }

        if (categoryDirty != 0) {
            this.count.setText(categoryName);
        }
    }

    @Override
    public void setCategory(@Nullable BanquetMenuCategoryTO Category) {
        this.category = Category;
        synchronized(this) {
            // The change is recorded before requestRebind() requests the rebind that reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.category == variableId) {
            // A variable of another type makes this cast throw ClassCastException.
            setCategory((BanquetMenuCategoryTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
