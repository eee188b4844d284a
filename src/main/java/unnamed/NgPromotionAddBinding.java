/*
 * Data-binding class for the LayoutRes4.ng_promotion_add layout that exposes its RecyclerView.
 * Both inflate overloads end in ViewDataBinding.inflateInternal, and the three-argument form
 * supplies the default binding component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public abstract class NgPromotionAddBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so it refers to the same RecyclerView for
   * the binding's whole life.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected NgPromotionAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static NgPromotionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgPromotionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding built for this layout is not a
    // NgPromotionAddBinding.
    return (NgPromotionAddBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_add, root, attachToRoot, component);
  }
}
