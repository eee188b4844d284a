/*
 * Data-binding class for the notification fragment layout that exposes its FrameLayout container.
 * Both inflate overloads end in ViewDataBinding.inflateInternal with that layout and cast the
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
import android.widget.FrameLayout;

public abstract class NotificationFragmentBinding extends ViewDataBinding {

  protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public final FrameLayout container;

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the binding generated for this layout extends this class.
    return (NotificationFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_notification_fragment, root, attachToRoot, bindingComponent);
  }
}
