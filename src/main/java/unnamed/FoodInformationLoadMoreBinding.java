/*
 * Abstract data-binding base for a load-more footer that holds a single ImageView, loadMore. Its
 * inflate helpers inflate the footer layout through ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FoodInformationLoadMoreBinding extends ViewDataBinding {
  
  @NonNull
  public final android.widget.ImageView loadMore;
  
  protected FoodInformationLoadMoreBinding(Object localFieldIds, View root, int localFieldCount
    , android.widget.ImageView loadMore
  ) {
    super(localFieldIds, root, localFieldCount);
    this.loadMore = loadMore;
  }

  @NonNull
  public static FoodInformationLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FoodInformationLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the binding library maps this layout resource to a subclass of this
    // type; otherwise a ClassCastException is thrown.
    return (FoodInformationLoadMoreBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_food_information_load_more, root, attachToRoot, bindingComponent);
  }
}
