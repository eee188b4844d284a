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
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

/**
 * Binding for ng_order_discount_rule_item: the views and variables that OrderDiscountRuleBinding fills.
 */
public abstract class OrderDiscountRuleBindingBase extends ViewDataBinding {

    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSingleLineEditView editView;

    @Bindable
    protected OrderDiscountRuleTO viewModel;

    @Bindable
    protected OrderDiscountRuleAdapter.Handler handler;

    protected OrderDiscountRuleBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.sankuai.ngboss.ui.line.NGSingleLineEditView editView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editView = editView;
    }

    /**
     * Sets the layout variable viewModel.
     */
    public abstract void setViewModel(@Nullable OrderDiscountRuleTO ViewModel);

    /**
     * Sets the layout variable handler.
     */
    public abstract void setHandler(@Nullable OrderDiscountRuleAdapter.Handler handler);

    public static OrderDiscountRuleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (OrderDiscountRuleBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_order_discount_rule_item, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
