/*
 * Data-binding class for one dish publish detail item layout. It holds the layout's single
 * RecyclerView and a bindable CategoryItem view model. The inflate overloads load the layout
 * through ViewDataBinding.inflateInternal and cast the result to this type.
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

public abstract class DishPublishDetailItemBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected CategoryItem viewModel;

  protected DishPublishDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable CategoryItem viewModel);

  @NonNull
  public static DishPublishDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the value of DataBindingUtil.getDefaultComponent() as the component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishPublishDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the item layout is bound to this class; otherwise it throws
    // ClassCastException.
    return (DishPublishDetailItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_publish_detail_item, root, attachToRoot, component);
  }
}
