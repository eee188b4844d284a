/*
 * Abstract data-binding class for the order full-reduce type layout. It exposes the title, the
 * included rule header, the rule list and the ruleLine view as fields, plus a bindable
 * OrderFullReduceRuleTO. Subclasses implement setFullReduceRule, and the static inflate methods
 * create an instance from ng_order_full_reduce_type_view through ViewDataBinding.inflateInternal.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class OrderFullReduceTypeViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final FullReduceRuleItemBinding headerView;

  @NonNull
  public final RecyclerView ruleList;

  @NonNull
  public final NGSingleLineView ruleLine;

  @Bindable
  protected OrderFullReduceRuleTO mFullReduceRule;

  protected OrderFullReduceTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, FullReduceRuleItemBinding headerView, RecyclerView ruleList,
      NGSingleLineView ruleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.headerView = headerView;
    this.ruleList = ruleList;
    this.ruleLine = ruleLine;
  }

  public abstract void setFullReduceRule(@Nullable OrderFullReduceRuleTO fullReduceRule);

  @NonNull
  public static OrderFullReduceTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need no component of
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderFullReduceTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout's binding being this class or a subclass; attachToRoot decides
    // whether the inflated view is added to root.
    return (OrderFullReduceTypeViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_order_full_reduce_type_view, root, attachToRoot, component);
  }
}
