/*
 * Binds a single TextView root to the superclass's menuCategory field. The constructor maps the
 * view into slot 0 with no id table, and invalidateAll flags it and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock. If bit 1 or 2 was set, it then
 * writes the category name into the view, passing null when menuCategory is null.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

public class CategoryTitleBinding2 extends MenuCategoryItemBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 marks every bit dirty until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;

    public CategoryTitleBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // One slot only: the root TextView itself, as sViewsWithIds is null.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private CategoryTitleBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView)bindings[0]);
        // Replaces the binding tag from inflation with a fixed tag.
        this.nameView.setTag("category_title");
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        Object object = this;
        synchronized (object) {
            // executeBindings() tests mask 3, so bit 2 alone is enough to re-apply the name.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Object object = this;
        // Snapshot and clear happen together, so an invalidation arriving after this block sets
        // fresh flags for a later pass instead of being lost.
        synchronized (object) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once outside the lock and used for both the name lookup and the decision below.
        MenuCategoryTO menuCategoryTO = this.menuCategory;
        long categoryChanged = dirtyFlags & 3L;
        String categoryName = null;
        if (categoryChanged != 0L) {
            // With no category the name stays null, and null is passed to the text setter.
            if (menuCategoryTO != null) {
                categoryName = menuCategoryTO.getCategoryName();
            }
        }
        if (categoryChanged != 0L) {
            TextViewBindingAdapter.setText(this.nameView, categoryName);
        }
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No ids are accepted here, so menuCategory is not assigned through this method.
        return false;
    }
}
