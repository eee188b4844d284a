/*
 * Binds one rule object to the layout LayoutRes4.ng_promotion_goods_buy_single_free_show_rule_item
 * and exposes no view fields. Callers get an instance through inflate and pass it the rule through
 * setRule, which a concrete subclass implements. The rule stays in the protected field for the
 * subclass to use.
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

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;

public abstract class GoodsBuySingleFreeRuleItemBinding extends ViewDataBinding {

  /**
   * Null until setRule stores a value, as nothing in this class assigns it.
   */
  @Bindable
  protected GoodsBuySingleFreeRuleTO rule;

  protected GoodsBuySingleFreeRuleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRule(@Nullable GoodsBuySingleFreeRuleTO rule);

  @NonNull
  public static GoodsBuySingleFreeRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsBuySingleFreeRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the binding that inflateInternal makes for that layout is of this type;
    // otherwise it fails with ClassCastException.
    return (GoodsBuySingleFreeRuleItemBinding)inflateInternal(inflater, LayoutRes4.ng_promotion_goods_buy_single_free_show_rule_item, root, attachToRoot, bindingComponent);
  }
}
