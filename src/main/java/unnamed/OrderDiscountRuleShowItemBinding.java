package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;

/**
 * Binding of ng_order_discount_rule_show_item: shows the order discount rule's rate with its unit
 * (e.g. "90%") in the row's single TextView.
 */
public class OrderDiscountRuleShowItemBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected OrderDiscountRuleTO mItem;
    @NonNull
    private final TextView rateView;
    /**
     * Bit 1: item changed; bit 2: full rebind. -1 marks every bit dirty until the first pass.
     */
    private long dirtyFlags = -1;

    public OrderDiscountRuleShowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private OrderDiscountRuleShowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.rateView = (TextView) bindings[1];
        this.rateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates ng_order_discount_rule_show_item with the default binding component.
     */
    @NonNull
    public static OrderDiscountRuleShowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return (OrderDiscountRuleShowItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.ng_order_discount_rule_show_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Sets the rule to show (may be null: the text is cleared).
     */
    public void setItem(@Nullable OrderDiscountRuleTO item) {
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
            TextViewBindingAdapter.setText(this.rateView, mItem != null ? mItem.getDiscountRateStrWithUnit() : null);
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
            setItem((OrderDiscountRuleTO) variable);
            return true;
        }
        return false;
    }
}
