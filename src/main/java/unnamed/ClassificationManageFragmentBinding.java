/*
 * Data-binding class for the banquet classification management fragment layout. It exposes the
 * title, container and list views as final fields and holds a bindable viewModel. Callers get an
 * instance through inflate, while a concrete subclass implements setViewModel.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ClassificationManageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected BanquetClassificationFragment2 viewModel;

  /**
   * Called by the concrete binding with views it has already found in the inflated layout; they
   * are stored once and never reassigned.
   */
  protected ClassificationManageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, LinearLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable BanquetClassificationFragment2 viewModel);

  @NonNull
  public static ClassificationManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need only the three standard inflate
    // arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassificationManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the matching binding; with
    // attachToRoot true the view is added to root.
    return ViewDataBinding.<ClassificationManageFragmentBinding>inflateInternal(inflater, LayoutRes4.ng_dish_banquet_classification_manage_fragment, root, attachToRoot, component);
  }
}
