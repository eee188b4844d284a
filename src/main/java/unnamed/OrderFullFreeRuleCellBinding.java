/*
 * Base data-binding class for the layout ng_order_full_free_rule_cell. It holds four bindable
 * variables and direct references to seven views of that layout. A subclass supplies the abstract
 * setters, which are expected to update the bindable fields and refresh the views.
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
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO;

import java.util.HashMap;

public abstract class OrderFullFreeRuleCellBinding extends ViewDataBinding {

  /**
   * Extension info for dishes, keyed by Long.
   */
  @Bindable protected HashMap<Long, DishExtensionInfoTO> mDishExtensionInfos;

  /**
   * The present-element rule this cell displays.
   */
  @Bindable protected OrderFullPresentElementRuleTO mPresentElementRule;

  /**
   * Boxed Boolean, so a binding can see null before any value is set.
   */
  @Bindable protected Boolean mIsSelected;

  /**
   * Whether the row can be deleted; shows the confirm (delete) button.
   */
  @Bindable protected Boolean mEditable;

  @NonNull public final View divider;
  @NonNull public final LinearLayout ruleContainer;
  @NonNull public final EditText ruleInput;
  @NonNull public final TextView ruleHint;
  @NonNull public final View confirmButton;
  /**
   * Assigns each view positionally. Swapping two parameters of the same type, such as ruleName and
   * ruleTitle, would wire the wrong views without any compile error.
   */
  protected OrderFullFreeRuleCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ruleName, TextView ruleTitle, View divider, LinearLayout ruleContainer, EditText ruleInput, TextView ruleHint,
      View confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleName = ruleName;
    this.ruleTitle = ruleTitle;
    this.divider = divider;
    this.ruleContainer = ruleContainer;
    this.ruleInput = ruleInput;
    this.ruleHint = ruleHint;
    this.confirmButton = confirmButton;
  }

  /**
   * Declared after the constructor but still a final field that the constructor assigns.
   */
  @NonNull public final TextView ruleName;

  @NonNull public final TextView ruleTitle;

  public abstract void setPresentElementRule(@Nullable OrderFullPresentElementRuleTO presentElementRule);

  public abstract void setDishExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> dishExtensionInfos);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setEditable(@Nullable Boolean editable);

  @NonNull
  public static OrderFullFreeRuleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderFullFreeRuleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. The cast holds because inflateInternal
    // returns the binding class generated for this layout id.
    return (OrderFullFreeRuleCellBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_order_full_free_rule_cell, root, attachToRoot, component);
  }
}
