/*
 * A data-binding class for one row of the other-price list. It exposes a title TextView, a price
 * EditText and the bound OtherPriceItemVO. Generated subclasses implement setItem, and the static
 * helpers inflate the row layout through ViewDataBinding.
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
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

public abstract class OtherPriceListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText priceInput;

  @Bindable
  protected OtherPriceItemVO item;

  protected OtherPriceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView titleView, EditText priceInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.priceInput = priceInput;
  }

  public abstract void setItem(@Nullable OtherPriceItemVO item);

  @NonNull
  public static OtherPriceListItemBinding inflateItem(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component from DataBindingUtil.
    return inflateItem(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtherPriceListItemBinding inflateItem(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates ng_dish_other_price_list_item and casts the result, so it relies on that layout
    // being bound to this class.
    return (OtherPriceListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_other_price_list_item, parent, attachToParent, component);
  }
}
