/*
 * A data binding class for a category screen whose root is a ConstraintLayout. It maps six child
 * views by id into the CategoryFragmentBinding superclass and declares no variables or observable
 * fields. Because of this, rebinding only clears mDirtyFlags: hasPendingBindings stays true from
 * construction or invalidateAll until executeBindings runs.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGCheckBox;

public class SelectCategoryBinding extends CategoryFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a new binding reports pending work before its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SelectCategoryBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 7 slots: slot 0 is the root layout, and slots 1 to 6 follow the ids mapped in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, SelectCategoryBinding.sIncludes, SelectCategoryBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The flag is set under the lock, but requestRebind is called outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * There is nothing to push into views, so clearing the flags is all the work.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Arguments follow the superclass order, not slot order. Slot 1 is the ExpandableListView, 2
     * and 6 are TextViews, 3 is the LinearLayout, 4 is the NGCheckBox and 5 is the Button. The 0
     * is the count of observable local fields.
     */
    private SelectCategoryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (LinearLayout) bindings[3], (ExpandableListView) bindings[1], (Button) bindings[5], (NGCheckBox) bindings[4], (TextView) bindings[6]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // The layout tag is only needed by mapBindings, so it is cleared before setRootTag links
        // the root to this binding.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Requests the first rebind.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

    static {
        // Slots 1 to 6 in the bindings array come from these ids. Slot 0 is the root.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds8.ng_category, 1);
        SelectCategoryBinding.sViewsWithIds.put(ViewIds8.ng_add_category, 2);
        SelectCategoryBinding.sViewsWithIds.put(ViewIds8.ng_bottom_button, 3);
        SelectCategoryBinding.sViewsWithIds.put(ViewIds8.ng_select_all, 4);
        SelectCategoryBinding.sViewsWithIds.put(ViewIds8.ng_next, 5);
        SelectCategoryBinding.sViewsWithIds.put(R.id.ng_category_tips, 6);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is refused.
        return false;
    }
}
