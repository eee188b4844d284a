/*
 * Abstract data-binding holder for the goods discount rule list item layout. It keeps direct
 * references to that layout's views and two bindable variables, item and label, whose setters a
 * concrete binding implements to push values into the views. The static bind methods attach a
 * binding to a view already inflated from that layout.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public abstract class GoodsDiscountRuleItemBinding extends ViewDataBinding {
  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NGSingleLineEditView lineEditView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected GoodsDiscountRuleItem item;

  @Bindable
  protected String label;

  /**
   * Views arrive in a different order from the field declarations (emptyView follows imageView,
   * rootLayout follows recyclerView), so a subclass must pass them in this parameter order, not in
   * field order.
   */
  protected GoodsDiscountRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View footerView, View headerView, ImageView imageView, View emptyView,
      RecyclerView recyclerView, RelativeLayout rootLayout, NGSingleLineEditView lineEditView,
      TextView titleView, TextView valueView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.headerView = headerView;
    this.imageView = imageView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.lineEditView = lineEditView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.descriptionView = descriptionView;
  }

  public abstract void setItem(@Nullable GoodsDiscountRuleItem item);

  @Nullable
  public GoodsDiscountRuleItem getItem() {
    return item;
  }

  public abstract void setLabel(@Nullable String label);

  public static GoodsDiscountRuleItemBinding bind(@NonNull View view) {
    // Uses whatever default component has been set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsDiscountRuleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, whose layout id maps to a subclass
    // of this binding.
    return (GoodsDiscountRuleItemBinding)bind(component, view, LayoutRes4.ng_goods_discount_rule_item);
  }
}
