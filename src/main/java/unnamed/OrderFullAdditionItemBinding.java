package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO;

/**
 * Binding for the full-addition type layout: the included element rule cell plus the add and
 * edit lines, all showing one rule.
 */
public abstract class OrderFullAdditionItemBinding extends ViewDataBinding {
  @NonNull
  public final OrderFullAdditionRuleCellBinding elementBinding;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView editButton;

  @Bindable
  protected OrderFullAdditionRuleTO item;

  protected OrderFullAdditionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrderFullAdditionRuleCellBinding elementBinding, TextView addButton, TextView editButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elementBinding = elementBinding;
    this.addButton = addButton;
    this.editButton = editButton;
  }

  /**
   * Subclasses store the rule and refresh the bound views; null is allowed.
   */
  public abstract void setItem(@Nullable OrderFullAdditionRuleTO item);

  @NonNull
  public static OrderFullAdditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFullAdditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates ng_order_full_addition_type_view and casts the result to this binding type.
    return (OrderFullAdditionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_order_full_addition_type_view, root, attachToRoot, component);
  }
}
