/*
 * Data binding for the ng_dish_combo_sku_sort_fragment layout, exposing the layout's NGSortView as
 * sortView. Both inflate overloads end in ViewDataBinding.inflateInternal with that layout id, and
 * the result is cast to this binding type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.sort.NGSortView;

public abstract class DishComboSkuSortFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NGSortView sortView;

  protected DishComboSkuSortFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NGSortView sortView) {
    // The sort view is passed in already resolved from the inflated layout, so the field is set
    // once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.sortView = sortView;
  }

  @NonNull
  public static DishComboSkuSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component DataBindingUtil currently holds as default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishComboSkuSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DishComboSkuSortFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_combo_sku_sort_fragment, root, attachToRoot, component);
  }
}
