/*
 * Binding for the full-addition rule cell layout. It exposes that layout's views as final fields
 * and declares four bindable variables: rule, dishExtensionInfos, checked and editable. Their
 * setters are abstract and supplied by a concrete subclass. Both inflate overloads lead to
 * ViewDataBinding.inflateInternal with the ng_order_full_addition_rule_cell layout. The short
 * overload uses the default binding component.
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
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;

import java.util.HashMap;

/**
 * Callers reach the row's views through these fields instead of looking them up by id.
 */
public abstract class OrderFullAdditionRuleCellBinding extends ViewDataBinding {
  @NonNull
  public final EditText freeCountInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View deleteButton;

  /**
   * The rule element this cell displays; its setter is abstract.
   */
  @Bindable
  protected OrderFullAdditionElementRuleTO rule;

  /**
   * Extension info keyed by a Long id, made available to the layout next to the rule.
   */
  @Bindable
  protected HashMap<Long, DishExtensionInfoTO> dishExtensionInfos;

  /**
   * Boxed, so it can be null until a value is set.
   */
  @Bindable
  protected Boolean checked;

  /**
   * Whether the row can be deleted; shows the delete button.
   */
  @Bindable
  protected Boolean editable;

  /**
   * The superclass constructor receives the binding component, root view and local field count;
   * each view is then stored exactly as the caller supplied it.
   */
  protected OrderFullAdditionRuleCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText freeCountInput, TextView titleText, TextView subtitleText,
      View divider, LinearLayout container, EditText priceInput, TextView unitText,
      TextView hintText, View deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeCountInput = freeCountInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.container = container;
    this.priceInput = priceInput;
    this.unitText = unitText;
    this.hintText = hintText;
    this.deleteButton = deleteButton;
  }

  public abstract void setRule(@Nullable OrderFullAdditionElementRuleTO rule);

  public abstract void setDishExtensionInfos(
      @Nullable HashMap<Long, DishExtensionInfoTO> dishExtensionInfos);

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setEditable(@Nullable Boolean editable);

  @NonNull
  public static OrderFullAdditionRuleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFullAdditionRuleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments have the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<OrderFullAdditionRuleCellBinding>inflateInternal(inflater, LayoutRes4.ng_order_full_addition_rule_cell, root, attachToRoot, component);
  }
}
