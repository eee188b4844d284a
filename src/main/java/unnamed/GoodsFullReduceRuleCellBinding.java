/*
 * Data-binding base class for the full-reduce rule cell layout. It holds the cell's views, which
 * are fixed at construction, and four bindable variables whose abstract setters a concrete
 * subclass supplies. Callers get an instance from inflate, which inflates the layout and returns
 * its binding. They then supply a rule element, its display text, an enabled flag and per-dish
 * extension data keyed by a long id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.HashMap;

public abstract class GoodsFullReduceRuleCellBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final EditText thresholdInput;

  @NonNull
  public final TextView thresholdUnitView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText discountInput;

  @NonNull
  public final TextView discountUnitView;

  @NonNull
  public final NGSingleLineView ruleLineView;

  /**
   * Bindable state read by the layout's expressions; each matching abstract setter below accepts
   * null.
   */
  @Bindable
  protected Boolean enabled;

  @Bindable
  protected GoodsFullReduceElementRuleTO ruleElement;

  @Bindable
  protected String ruleText;

  @Bindable
  protected HashMap<Long, DishExtensionInfoTO> dishExtensionInfos;

  /**
   * The view parameters come in a different order from the field declarations, starting with
   * titleView. A subclass has to pass them in this signature's order, or views will be bound to
   * the wrong fields.
   */
  protected GoodsFullReduceRuleCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, View divider, RelativeLayout container,
      EditText thresholdInput, TextView thresholdUnitView, EditText discountInput,
      TextView discountUnitView, NGSingleLineView ruleLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.container = container;
    this.thresholdInput = thresholdInput;
    this.thresholdUnitView = thresholdUnitView;
    this.discountInput = discountInput;
    this.discountUnitView = discountUnitView;
    this.ruleLineView = ruleLineView;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setRule(@Nullable GoodsFullReduceElementRuleTO rule);

  public abstract void setRuleText(@Nullable String ruleText);

  public abstract void setDishExtensionInfos(
      @Nullable HashMap<Long, DishExtensionInfoTO> dishExtensionInfos);

  @NonNull
  public static GoodsFullReduceRuleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the data-binding default component, so callers that have no custom component can
    // inflate the cell.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsFullReduceRuleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the rule cell layout through the data-binding runtime. The cast assumes that the
    // binding created for that layout is a subclass of this type.
    return (GoodsFullReduceRuleCellBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_goods_full_reduce_rule_cell, root, attachToRoot, bindingComponent);
  }
}
