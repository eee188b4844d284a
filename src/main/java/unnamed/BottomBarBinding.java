/*
 * Binds a layout whose constraint-layout root holds an included tax-rate item layout, a bottom
 * button container and a save button. mapBindings fills a four-slot array from the include table
 * and the ID map. The private constructor then hands slots 1 to 3 to the base class and keeps slot
 * 0 as the root. The layout has no variables of its own, so binding only tracks whether the
 * included binding changed and forwards execution to it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.databinding.DataBindingComponent;

public class BottomBarBinding extends ViewDataBindingBase2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares the include under root slot 0 and stores it in slot 1, using the tax-rate item
        // layout.
        sIncludes.setIncludes(0, new String[]{"ng_base_tax_rate_item"}, new int[]{1}, new int[]{LayoutRes4.ng_base_tax_rate_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_bottom_button, 2);
        sViewsWithIds.put(ViewIds8.ng_save, 3);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Starts at -1 so every bit reads dirty until executeBindings clears it. Bit 1 marks an
     * included-binding change, and invalidateAll sets the value 2.
     */
    private long mDirtyFlags = -1;

    public BottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, id 0, which onFieldChange maps to the included binding.
        super(bindingComponent, root, 1
                , (TaxRateDetailBinding2) bindings[1]
                , (LinearLayout) bindings[2]
                , (Button) bindings[3]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registers the include as a child so that its rebinds follow this binding.
        this.setContainedBinding(this.taxRateItem);
        this.setRootTag(root);
        this.invalidateAll();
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
        if (this.taxRateItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        this.taxRateItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included layout's bindings run; no view here receives
        // a value directly.
        ViewDataBinding.executeBindingsOn(this.taxRateItem);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludedChanged((TaxRateDetailBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onIncludedChanged(TaxRateDetailBinding2 ngBaseTaxRateItem, int fieldId) {
        // Only a whole-object change (BR._all) of the include sets bit 1, and any other field id
        // is reported as not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
