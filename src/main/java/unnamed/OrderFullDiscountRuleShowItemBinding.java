package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;

/**
 * Binds an order full-discount rule's description (e.g. "满100元，享受90%折扣率") into the row's
 * TextView.
 */
public class OrderFullDiscountRuleShowItemBinding extends ItemOrderFullDiscountBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final TextView ruleView;
    /**
     * Bit 1: item changed; bit 2: full rebind. -1 marks every bit dirty until the first pass.
     */
    private long dirtyFlags = -1;

    static {
        // The separator (by id) lands at bindings index 2.
        sViewsWithIds.put(R.id.divider_view, 2);
    }

    public OrderFullDiscountRuleShowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private OrderFullDiscountRuleShowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.ruleView = (TextView) bindings[1];
        this.ruleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable OrderFullDiscountElementRuleTO item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.ruleView, mItem != null ? mItem.getRuleDescribe() : null);
        }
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((OrderFullDiscountElementRuleTO) variable);
            return true;
        }
        return false;
    }
}
