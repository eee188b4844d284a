/*
 * Data-binding base for the ng_goods_buy_single_free_cal_rule_type_view layout. It keeps final
 * references to the root LinearLayout, the EditText and the NGSingleLineView that a generated
 * subclass passes in. It also holds a bindable rule-type value, which subclasses set through
 * setRuleTypeVO. The static inflate methods build an instance from that layout.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeCalRuleTypeVO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class GoodsBuySingleFreeBinding extends ViewDataBinding {

    @NonNull

    public final LinearLayout rootLayout;

    @NonNull

    public final EditText valueInput;

    /**
     * Written only by the subclass's setRuleTypeVO, and may be null because that setter accepts
     * null.
     */
    @Bindable
    protected GoodsBuySingleFreeCalRuleTypeVO ruleTypeVO;

    @NonNull

    public final NGSingleLineView ruleTypeLine;

    protected GoodsBuySingleFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, EditText valueInput, NGSingleLineView ruleTypeLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.valueInput = valueInput;
        this.ruleTypeLine = ruleTypeLine;
    }

    public abstract void setRuleTypeVO(@Nullable GoodsBuySingleFreeCalRuleTypeVO ruleTypeVO);

    @NonNull
    public static GoodsBuySingleFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GoodsBuySingleFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the class generated for this layout extends this type; otherwise it
        // throws ClassCastException.
        return (GoodsBuySingleFreeBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_goods_buy_single_free_cal_rule_type_view, root, attachToRoot, component);
    }
}
