/*
 * Binds a DishCategoryItem view model to a LinearLayout row so that the category name appears in a
 * TextView. setViewModel and invalidateAll set bits in a shared dirtyFlags word under the object's
 * lock, then request a rebind. executeBindings later takes and clears those bits under the same
 * lock and writes the name only when a relevant bit was set. setVariable routes the generic
 * data-binding entry point to setViewModel.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DishCategoryOperationBinding extends BaseDishCategoryOperationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the view id to slot 2 of the array that mapBindings fills, so that view arrives as
        // bindings[2] in the private constructor.
        sViewsWithIds.put(ViewIds8.ng_tv_dish_category_operation, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; invalidateAll in the constructor
     * overwrites the initial -1 with 2.
     */
    private long dirtyFlags = -1L;

    public DishCategoryOperationBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings gathers three views: slot 0 is the root layout, and slots 1 and 2 are the
        // text views handed to the superclass.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DishCategoryItem dishCategoryItem) {
        this.viewModel = dishCategoryItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String name = null;
        DishCategoryItem item = this.viewModel;
        // Mask 3 covers both bits, so either a new view model (1) or invalidateAll (2) refreshes
        // the text. A null item writes a null name.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                name = item.getCategoryName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.categoryNameView, name);
        }
    }

    private DishCategoryOperationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DishCategoryItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
