/*
 * Binds a TaxRateTO to one list row made of a root RelativeLayout and a single-line view. Setting
 * the tax rate, directly or through setVariable, marks a dirty flag and requests a rebind.
 * executeBindings later copies the rate's title, rate text and item code into the line view. Dirty
 * flags are read and written under the binding's own lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import android.databinding.DataBindingComponent;

public class TaxRateItemBinding extends TaxRateLineItemBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public TaxRateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views from the layout, the root at index 0 and the line view at index 1, with
        // no included layouts and no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TaxRateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[1]
                );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tags that were used to find the views during mapping.
        this.mRootLayout.setTag(null);
        this.lineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after any
            // set call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the unmapped bit 0x2, yet executeBindings tests 0x3, so a full invalidate
            // still rewrites all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setTaxRate(@Nullable TaxRateTO TaxRate) {
        this.taxRate = TaxRate;
        synchronized(this) {
            // The OR keeps any pending invalidate bit: 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.taxRate);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a set that arrives mid-bind sets
            // fresh flags for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taxRateTaxRateText = null;
        java.lang.String taxRateTaxItemCode = null;
        com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO taxRate = this.taxRate;
        java.lang.String taxRateTaxRateTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null taxRate, all three strings stay null and are written to the view as
            // null.
            if (taxRate != null) {
                // read taxRate.taxRateText
                taxRateTaxRateText = taxRate.getTaxRateText();
                // read taxRate.taxItemCode
                taxRateTaxItemCode = taxRate.getTaxItemCode();
                // read taxRate.taxRateTitle
                taxRateTaxRateTitle = taxRate.getTaxRateTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The item code is shown as the line's description.
            com.sankuai.ngboss.ui.line.NGSingleLineView.setDescription(this.lineView, taxRateTaxItemCode);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setText(this.lineView, taxRateTaxRateText);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.lineView, taxRateTaxRateTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taxRate
        flag 1 (0x2L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException from the cast.
        if (BR.taxRate == variableId) {
            setTaxRate((TaxRateTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
