/*
 * Binds one combo SKU row by putting the SKU's show name, its minimum amount text and a percent
 * text into three text views. The percent depends on both the SKU and a checked flag, and a labels
 * view is only located, not written. Setters record a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the lock and rewrites only the text views
 * whose inputs changed.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

public class DishComboSkuItemBinding extends DishComboFixedGroupContentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The labels view is found by id and placed in binding slot 4; slots 0 to 3 hold the root
        // and the three text views, as the constructor casts them.
        sViewsWithIds.put(R.id.ng_lv_dish_combo_fixed_group_status, 4);
    }

    /**
     * Starts with every bit set so the first executeBindings writes all views; bit 0x1 is sku, 0x2
     * is checked and 0x4 means everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRootView;

    public DishComboSkuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DishComboSkuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LabelsView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mRootView = (RelativeLayout) bindings[0];
        // Tags used to locate the views are cleared once the views are held.
        this.mRootView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x4 bit, which both masks in executeBindings include, so every text
            // view is rewritten.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void setSku(@Nullable DishComboSkuTO Sku) {
        this.mSku = Sku;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sKuShowName = null;
        java.lang.String sKuPercent = null;
        java.lang.String sKuMin = null;
        com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO sku = this.mSku;
        java.lang.Boolean checked = this.mChecked;

        // Mask 0x5 covers a sku change or a full rebind; a change of checked alone skips the name
        // and minimum amount.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null sku the texts stay null, and those nulls are passed to the views.
                if (sku != null) {
                    // read sku.showName
                    sKuShowName = sku.getShowName();
                    // read sku.minAmountStr
                    sKuMin = sku.getMinAmountStr();
                }
        }
        // Mask 0x7 matches any bit because the percent depends on both inputs; for example,
        // setChecked alone sets 0x2, and only the tertiary text is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

                    // A null checked value unboxes to false.
                    boolean checkedX = ViewDataBinding.safeUnbox(checked);
                if(sku != null) {
                    // read sku.getPercent(checkedX)
                    sKuPercent = sku.getPercent(checkedX);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, sKuShowName);
            TextViewBindingAdapter.setText(this.secondaryText, sKuMin);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tertiaryText, sKuPercent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): sku
        flag 1 (0x2L): checked
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.sku == variableId) {
            setSku((DishComboSkuTO) variable);
        } else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
