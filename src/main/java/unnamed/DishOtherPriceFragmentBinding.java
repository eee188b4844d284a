/*
 * Abstract data-binding class for the dish other-price layout. It holds the button and recycler
 * view found in the inflated layout, plus two bindable variables, enabled and priceData, whose
 * setters a concrete subclass implements. Instances come only from inflate, which passes the
 * ng_dish_other_price_fragment layout id to ViewDataBinding.inflateInternal and casts the result
 * to this type.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.otherprice.view.OtherPriceFragment;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * dish中的其它价格
 */
public abstract class DishOtherPriceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Marked Bindable so that setting them through the abstract setters can refresh the layout; both
   * setters accept null.
   */
  @Bindable
  protected Boolean enabled;

  @Bindable
  protected OtherPriceFragment priceData;

  /**
   * Receives views already located in the inflated root; the local field count goes to the base
   * class, which sizes its observed-field tracking from it.
   */
  protected DishOtherPriceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
                                          RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setPriceData(@Nullable OtherPriceFragment priceData);

  @NonNull
  public static DishOtherPriceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishOtherPriceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
    // The cast only succeeds if the binding created for this layout extends this class; with
    // attachToRoot true, the inflated view is added to root.
    return ((DishOtherPriceFragmentBinding)(ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_other_price_fragment,
      root, attachToRoot, component)));
  }
}
