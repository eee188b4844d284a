/*
 * Abstract data-binding class for the layout LayoutRes4.ng_time_multi_dish_view. It exposes the
 * layout's title TextView and RecyclerView and holds one bindable MultiPriceVO item, whose setter
 * a concrete subclass implements. Both inflate overloads return a new binding; the shorter one
 * passes the default binding component.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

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

public abstract class TimeMultiDishViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected MultiPriceVO mItem;

  protected TimeMultiDishViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.recyclerView = recyclerView;
  }

  public abstract void setItem(@Nullable MultiPriceVO item);

  @NonNull
  public static TimeMultiDishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Passing true for attachToParent adds the inflated root to root at once; rows inflated for a
    // RecyclerView must pass false.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeMultiDishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object dataBindingComponent) {
    // inflateInternal inflates ng_time_multi_dish_view under the given root and component, and the
    // resulting binding is cast to this type.
    return (TimeMultiDishViewBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_time_multi_dish_view, root, attachToParent, dataBindingComponent);
  }
}
