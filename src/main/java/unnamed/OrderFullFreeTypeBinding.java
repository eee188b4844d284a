/*
 * Data binding base for a layout bound to an OrderFullFreeRuleTO rule. It holds the header cell
 * binding, the summary and detail line views, and the bindable rule field, while a concrete
 * subclass implements setRule. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * the layout id, and the result is cast to this type.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class OrderFullFreeTypeBinding extends ViewDataBinding {
  @NonNull
  public final OrderFullFreeRuleCellBinding header;

  @NonNull
  public final NGSingleLineView summaryView;

  @NonNull
  public final NGSingleLineView detailView;

  @Bindable
  protected OrderFullFreeRuleTO rule;

  protected OrderFullFreeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrderFullFreeRuleCellBinding header, NGSingleLineView summaryView,
      NGSingleLineView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.summaryView = summaryView;
    this.detailView = detailView;
  }

  public abstract void setRule(@Nullable OrderFullFreeRuleTO rule);

  @NonNull
  public static OrderFullFreeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFullFreeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot is forwarded unchanged along with the optional component.
    return (OrderFullFreeTypeBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_order_full_free_type_view, root, attachToRoot, component);
  }
}
