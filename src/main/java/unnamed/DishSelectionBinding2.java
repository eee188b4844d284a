/*
 * Data-binding class for a ConstraintLayout root that includes a dish-menu layout and three views:
 * a bottom button area, a select-all checkbox and a next button. The constructor maps five binding
 * slots and passes them to AbstractSelectBinding. mDirtyFlags records pending work: invalidateAll
 * sets 0x2, a change in the included binding sets 0x1, and executeBindings clears the flags and
 * then rebinds only the included layout. The flags are read and written under synchronized(this).
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.sankuai.ngboss.ui.select.NGCheckBox;
import android.databinding.DataBindingComponent;

public class DishSelectionBinding2 extends AbstractSelectBinding {

    /**
     * Tells mapBindings that slot 0 (the root) includes one layout, whose binding goes in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to binding slots 2 to 4, so mapBindings can place the button area, checkbox
     * and next button.
     */
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;


    // views
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Starts at -1, meaning every bit is set, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    // 初始化
    static {
        // Five slots in all: 0 root, 1 included layout, 2 to 4 the views listed below; the casts
        // in the private constructor depend on this numbering.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"ng_base_dish_menu_fragment"}, new int[]{1}, new int[]{LayoutRes4.ng_base_dish_menu_fragment});
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds8.ng_bottom_button, 2);
        SPARSE_VIEW_IDS.put(ViewIds8.ng_select_all, 3);
        SPARSE_VIEW_IDS.put(ViewIds8.ng_next, 4);
    }

    // constructor

    public DishSelectionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, SPARSE_VIEW_IDS));
    }

    // 构造器
    private DishSelectionBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (NgBaseDishMenuFragmentBinding) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (Button) bindings[4]
                , (NGCheckBox) bindings[3]
        );
        // Registers the included binding so its lifecycle follows this one; includedBinding is
        // populated by the super constructor call above.
        setContainedBinding(includedBinding);
        this.rootView = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the view.
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed in, so any earlier pending bits are replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, even when this binding's own flags are
        // clear.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first, under the lock; apart from the included layout there is
            // nothing to bind.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((NgBaseDishMenuFragmentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(NgBaseDishMenuFragmentBinding viewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks bit 0x1 and reports a change; finer field ids are
            // ignored.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, since this binding declares no layout variables.
        return false;
    }
}
