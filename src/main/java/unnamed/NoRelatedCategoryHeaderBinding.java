/*
 * Data-binding class for a list header layout holding a title and a message TextView. The static
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal and return it as
 * this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class NoRelatedCategoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  /**
   * Both views are final and set once here; _localFieldCount passes straight to ViewDataBinding.
   */
  protected NoRelatedCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @NonNull
  public static NoRelatedCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the binding component that DataBindingUtil has set as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoRelatedCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the layout id being bound to a subclass of this type.
    return (NoRelatedCategoryHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_no_related_category_list_fragment_header, root, attachToRoot, component);
  }
}
