package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;

/**
 * Binding of ng_order_full_discount_rule_show_item (one order full-discount rule, read-only); the
 * concrete OrderFullDiscountRuleShowItemBinding implements setItem.
 */
public abstract class ItemOrderFullDiscountBinding extends ViewDataBinding {
    @NonNull
    public final View separatorView;

    @Nullable
    @Bindable
    protected OrderFullDiscountElementRuleTO mItem;

    protected ItemOrderFullDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View separatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separatorView = separatorView;
    }

    /**
     * Sets the rule to show (may be null).
     */
    public abstract void setItem(@Nullable OrderFullDiscountElementRuleTO item);

    /**
     * Inflates ng_order_full_discount_rule_show_item with the default binding component.
     */
    @NonNull
    public static ItemOrderFullDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemOrderFullDiscountBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.ng_order_full_discount_rule_show_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
