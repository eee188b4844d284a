/*
 * Data-binding class for a layout containing one NGSingleLineView row, with a bindable
 * GoodsBuySingleFreeRuleTypeVO. The concrete generated subclass supplies setRuleTypeVO. Callers
 * get an instance through inflate, which inflates the rule-type layout and returns its binding.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeRuleTypeVO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class GoodsBuySingleFreeRuleTypeViewBinding extends ViewDataBinding {

    @NonNull
    public final NGSingleLineView singleLine;

    @Bindable
    protected GoodsBuySingleFreeRuleTypeVO ruleTypeVO;

    protected GoodsBuySingleFreeRuleTypeViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, NGSingleLineView singleLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.singleLine = singleLine;
    }

    public abstract void setRuleTypeVO(@Nullable GoodsBuySingleFreeRuleTypeVO ruleTypeVO);

    @NonNull
    public static GoodsBuySingleFreeRuleTypeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil. Prefer this overload, because
        // the four-argument one is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GoodsBuySingleFreeRuleTypeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GoodsBuySingleFreeRuleTypeViewBinding>inflateInternal(inflater, LayoutRes4.ng_goods_buy_single_free_rule_type_view, root, attachToRoot, component);
    }
}
