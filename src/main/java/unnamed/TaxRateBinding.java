/*
 * Data binding for a layout with two variables, taxInclusive and taxRate. Dirty flag bits 1, 2 and
 * 4 mark a new taxInclusive, a new taxRate and invalidateAll. Setters set their bit and request a
 * rebind, and executeBindings takes the bits and updates only what they cover. taxInclusive shows
 * or hides the rate row and top divider, and taxRate fills the rate row's text. The fixed hints,
 * titles and required marks are written only after invalidateAll.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class TaxRateBinding extends TaxRateDetailBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INDEXES;

    static {
        SPARSE_INDEXES = new SparseIntArray();
        // These ids land in slots 4 and 5, which the constructor casts to View and TextView for
        // the base class.
        SPARSE_INDEXES.put(R.id.ng_tax_rate_divider, 4);
        SPARSE_INDEXES.put(R.id.ng_tax_rate_tip, 5);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;

    public TaxRateBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 6 slots: the root at index 0 and five child views at 1 to 5.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, INCLUDES, SPARSE_INDEXES));
    }

    private TaxRateBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (NGSingleLineView) bindings[1], (NGSingleLineView) bindings[2], (View) bindings[3], (View) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[5]);
        this.nameView.setTag(null);
        this.rateView.setTag(null);
        this.topDivider.setTag(null);
        this.container.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTaxInclusive(@Nullable Boolean newTaxInclusive) {
        this.taxInclusive = newTaxInclusive;
        synchronized (this) {
            // ORs in bit 1 so other pending bits survive; for example, 4 becomes 5 before the
            // first pass.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.taxInclusive);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String taxRateTaxCategoryName = null;
        Boolean taxInclusive = this.taxInclusive;
        int taxInclusiveVisibility = 0;
        TaxRateTO taxRate = this.taxRate;
        if ((dirtyFlags & 5L) != 0) {
            // safeUnbox turns null into false, so a null taxInclusive hides the rate row and
            // divider just as false does.
            boolean taxInclusiveValue = ViewDataBinding.safeUnbox(taxInclusive);
            if ((dirtyFlags & 5L) != 0) {
                if (taxInclusiveValue) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if (!taxInclusiveValue) {
                // 8 is View.GONE; true leaves 0, which is View.VISIBLE.
                taxInclusiveVisibility = 8;
            }
        }
        // Mask 6 covers a new taxRate or invalidateAll; a null taxRate sets the rate row's text to
        // null.
        if ((dirtyFlags & 6L) != 0) {
            if (taxRate != null) {
                taxRateTaxCategoryName = taxRate.getTaxCategoryName();
            }
        }
        // Only invalidateAll reaches this block, so setting either variable later leaves the hints
        // and titles as they are.
        if ((dirtyFlags & 4L) != 0) {
            NGSingleLineView.setHint(this.nameView, "请选择");
            NGSingleLineView.setNecessary(this.nameView, true);
            NGSingleLineView.setTitle(this.nameView, "税目");
            NGSingleLineView.setHint(this.rateView, "请选择");
            NGSingleLineView.setNecessary(this.rateView, true);
            NGSingleLineView.setTitle(this.rateView, "设置税目");
        }
        // setTaxInclusive(true) after the first pass gives flags of 1, so only the visibility
        // steps run, showing the rate row and divider while leaving the text untouched.
        if ((dirtyFlags & 5L) != 0) {
            this.rateView.setVisibility(taxInclusiveVisibility);
            this.topDivider.setVisibility(taxInclusiveVisibility);
        }
        if ((dirtyFlags & 6L) != 0) {
            NGSingleLineView.setText(this.rateView, taxRateTaxCategoryName);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.taxInclusive == variableId) {
            setTaxInclusive((Boolean) variable);
        } else if (BR.taxRate == variableId) {
            // taxRate has no setter: the field is assigned directly, bit 2 is raised and a rebind
            // is requested, the same steps setTaxInclusive takes.
            this.taxRate = (TaxRateTO) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(BR.taxRate);
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }
}
