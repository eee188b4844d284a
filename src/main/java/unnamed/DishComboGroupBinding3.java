/*
 * Data binding for a combo group title row. setDishComboGroup and setSelected store their values,
 * set a dirty bit and request a rebind; executeBindings later writes texts and visibilities from
 * those values. Bit 1 marks the group, bit 2 the selected flag, and bit 4, set by invalidateAll,
 * marks everything. Masks 5, 6 and 7 choose which views must be rewritten. The flags are only
 * touched while synchronized on the binding, so a setter racing with a bind leaves its bit for the
 * next pass.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.GroupType;

public class DishComboGroupBinding3 extends DishComboGroupTitleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView priceTitleText;

    static {
        sViewsWithIds.put(ViewIds8.ng_rl_dish_combo_title, 6);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_combo_group_name, 7);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_combo_group_edit, 8);
        sViewsWithIds.put(ViewIds8.ng_iv_dish_combo_group_error_hint, 9);
        sViewsWithIds.put(ViewIds8.ng_dish_combo_group_error_hint, 10);
        sViewsWithIds.put(ViewIds8.ng_divider_line, 11);
    }

    public DishComboGroupBinding3(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the all-changed bit; it passes masks 5, 6 and 7, so the next bind rewrites
            // every view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // DishComboGroupTitleItemBinding
    public void setSelected(@Nullable Boolean bool) {
        this.mSelected = bool;
        synchronized (this) {
            // Bit 2 triggers only the selection-dependent work: the price title and the visibility
            // of countText.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override // DishComboGroupTitleItemBinding
    public void setDishComboGroup(@Nullable DishComboGroupTO dishComboGroupTO) {
        this.mDishComboGroup = dishComboGroupTO;
        synchronized (this) {
            // Bit 1 triggers the price title and all texts and visibilities derived from the
            // group.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so field callbacks never
        // mark this binding dirty.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        int bottomVisibility;
        int nameVisibility;
        int countVisibility = 0;
        String groupName;
        String countLabel;
        String comboPercent;
        String priceShowTitle;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock. A setter that runs
            // during this bind therefore leaves its bit for the next pass instead of losing it.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DishComboGroupTO dishComboGroupTO = this.mDishComboGroup;
        Boolean bool = this.mSelected;
        if ((j & 7) != 0) {
            long j4 = j & 5;
            if (j4 != 0) {
                int amount;
                boolean saleStatus;
                int totalAmount;
                int type;
                if (dishComboGroupTO != null) {
                    comboPercent = dishComboGroupTO.getComboPercentStr();
                    amount = dishComboGroupTO.getAmount();
                    saleStatus = dishComboGroupTO.getSaleStatus();
                    totalAmount = dishComboGroupTO.getTotalAmount();
                    groupName = dishComboGroupTO.getName();
                    type = dishComboGroupTO.getType();
                } else {
                    // With no group, the texts are null, the counts are 0 (label "(0选0)") and
                    // saleStatus is false, so the bottom layout shows.
                    type = 0;
                    comboPercent = null;
                    amount = 0;
                    totalAmount = 0;
                    saleStatus = false;
                    groupName = null;
                }
                if (j4 != 0) {
                    // Bits 128 and 256 only mark, in the local copy of the flags, which saleStatus
                    // branch was taken.
                    j |= saleStatus ? 256L : 128L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE: a group whose saleStatus is true hides
                // the bottom layout.
                bottomVisibility = saleStatus ? 8 : 0;
                boolean isFixedGroup = type == GroupType.FIXED_GROUP.getValue();
                if ((j & 5) != 0) {
                    j |= isFixedGroup ? 16L : 8L;
                }
                nameVisibility = isFixedGroup ? 8 : 0;
                // Built from the total, then the amount: total 5 and amount 2 give "(5选2)". This
                // label goes to nameText; tagText gets the group name.
                countLabel = "(" + totalAmount + "选" + amount + ")";
            } else {
                nameVisibility = 0;
                bottomVisibility = 0;
                comboPercent = null;
                countLabel = null;
                groupName = null;
            }
            // safeUnbox turns a null Boolean into false, so an unset selection counts as not
            // selected.
            boolean isSelected = ViewDataBinding.safeUnbox(bool);
            if ((j & 6) != 0) {
                j |= isSelected ? 64L : 32L;
            }
            // countText is hidden only while the row is selected. Otherwise countVisibility stays
            // 0, and it is applied only under mask 6.
            if ((j & 6) != 0 && isSelected) {
                countVisibility = 8;
            }
            // The price title depends on both the group and the selection, so it is recomputed and
            // set under mask 7.
            priceShowTitle = dishComboGroupTO != null ? dishComboGroupTO.getPriceShowTitle(isSelected) : null;
        } else {
            groupName = null;
            nameVisibility = 0;
            bottomVisibility = 0;
            comboPercent = null;
            countLabel = null;
            priceShowTitle = null;
        }
        if ((j & 7) != 0) {
            TextViewBindingAdapter.setText(this.priceTitleText, priceShowTitle);
        }
        // Group-only views are written only when bit 1 or bit 4 is set. comboPercent goes to
        // countText and the name goes to tagText.
        if ((j & 5) != 0) {
            this.bottomLayout.setVisibility(bottomVisibility);
            TextViewBindingAdapter.setText(this.nameText, countLabel);
            this.nameText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.countText, comboPercent);
            TextViewBindingAdapter.setText(this.tagText, groupName);
        }
        if ((j & 6) != 0) {
            this.countText.setVisibility(countVisibility);
        }
    }

    private DishComboGroupBinding3(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[10], (View) objArr[11], (ImageView) objArr[9], (LinearLayout) objArr[7], (RelativeLayout) objArr[6], (RelativeLayout) objArr[3], (TextView) objArr[2], (TextView) objArr[8], (TextView) objArr[4], (TextView) objArr[1]);
        // Starts fully dirty; invalidateAll below replaces this with bit 4 and requests the first
        // bind.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) objArr[0];
        // Clears the tags that mapBindings used to locate the bound views. setRootTag then ties
        // the binding to its root view.
        this.rootLayout.setTag(null);
        this.priceTitleText = (TextView) objArr[5];
        this.priceTitleText.setTag(null);
        this.bottomLayout.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BR.item == variableId) {
            setDishComboGroup((DishComboGroupTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
