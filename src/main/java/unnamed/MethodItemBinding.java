/*
 * Data-binding class for a row layout made of a root ConstraintLayout, two TextViews, a checkbox
 * and an ImageView, with no bound variables. The static table maps view ids to slots in the array
 * that mapBindings fills, and the private constructor hands those slots to the superclass. Because
 * nothing is bound, executeBindings only clears the dirty flags, and setVariable accepts no
 * variable.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;

public class MethodItemBinding extends DishMenuBatchSetMethodItemSubBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long dirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Slot 0 holds the root and slots 1 to 4 hold the id-mapped views, which is why
        // mapBindings gets an array size of 5.
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(ViewIds8.ng_method_name, 1);
        sViewsWithIds.put(ViewIds8.ng_method_price, 2);
        sViewsWithIds.put(ViewIds8.ng_method_default, 3);
        sViewsWithIds.put(ViewIds8.ng_method_delete, 4);
    }

    public MethodItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 1 makes hasPendingBindings return true until executeBindings
            // runs and clears them.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private MethodItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] objArr) {
        // Slot 3 is the default checkbox, slot 4 the delete image, and slots 1 and 2 the name and
        // price text views.
        super(bindingComponent, rootView, 0, (NGCheckBox) objArr[3], (ImageView) objArr[4], (TextView) objArr[1], (TextView) objArr[2]);
        // Starts fully dirty. invalidateAll() then narrows the flags to 1.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // Clears the root's tag so the layout tag that mapBindings reads is not left behind;
        // setRootTag then stores this binding on the root.
        constraintLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}
