/*
 * Data binding for the channel popup layout, giving typed access to its root frame and list view.
 * bind wraps a view that is already inflated rather than inflating a new one. The one-argument
 * form supplies the default component, and both ask ViewDataBinding to build the binding for that
 * layout resource.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

public abstract class ChannelPopupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ListView listView;

  protected ChannelPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.listView = listView;
  }

  public static ChannelPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding builds the binding type registered for this layout
    // resource.
    return (ChannelPopupBinding) ViewDataBinding.bind(component, view, LayoutRes4.ng_home_channel_popup);
  }
}
