/*
 * Declares the view binding for the header item of an Nth-item discount promotion, exposing its
 * title and discount text views and a bindable rule variable. The static inflate methods create
 * instances; a concrete subclass implements the setter that assigns the rule.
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
import android.widget.TextView;

public abstract class PromotionNthDiscountHeaderItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the inflated layout.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView discountView;

  /**
   * Holds the rule passed to setHeaderItem; the layout's binding expressions read it.
   */
  @Bindable
  protected NthPromotionRule mHeaderItem;

  protected PromotionNthDiscountHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView discountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.discountView = discountView;
  }

  /**
   * Implemented by the concrete binding; null clears the header's data.
   */
  public abstract void setHeaderItem(@Nullable NthPromotionRule headerItem);

  @NonNull
  public static PromotionNthDiscountHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionNthDiscountHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout resource is fixed here.
    return (PromotionNthDiscountHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_promotion_nth_discount_header_item, root, attachToRoot, component);
  }
}
