/*
 * Data-binding class for one full-reduce rule row. It exposes the row's icon, container and two
 * edit fields as final view references, and it holds two bindable variables: a rule object and a
 * selected flag. Subclasses supply the setters, and the static bind methods attach an existing
 * view through the default binding component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO;

public abstract class FullReduceRuleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ruleIcon;

  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final EditText thresholdInput;

  @NonNull
  public final EditText discountInput;

  /**
   * Read back by getRule; nothing in this class assigns it, so it stays null until a subclass sets
   * it.
   */
  @Bindable
  protected OrderFullReduceElementRuleTO mRule;

  @Bindable
  protected Boolean mSelected;

  protected FullReduceRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ruleIcon, LinearLayout ruleLayout, EditText thresholdInput, EditText discountInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleIcon = ruleIcon;
    this.ruleLayout = ruleLayout;
    this.thresholdInput = thresholdInput;
    this.discountInput = discountInput;
  }

  public abstract void setRule(@Nullable OrderFullReduceElementRuleTO rule);

  @Nullable
  public OrderFullReduceElementRuleTO getRule() {
    return mRule;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public static FullReduceRuleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullReduceRuleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding library which binding to build for the view, and the
    // cast expects that layout to produce this class.
    return (FullReduceRuleItemBinding)ViewDataBinding.bind(component, view, R.layout.ng_full_reduce_rule_item);
  }
}
