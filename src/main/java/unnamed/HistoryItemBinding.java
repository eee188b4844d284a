/*
 * Data binding class for the ng_history_item layout, exposing its container, content and title
 * views and a bindable text property. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and the shorter one supplies DataBindingUtil's default
 * component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class HistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Backing value for the bindable text property; concrete subclasses implement setText.
   */
  @Bindable
  protected String text;

  protected HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, RelativeLayout contentLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  public abstract void setText(@Nullable String text);

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with a null root, the layout
    // params of the layout's root element are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HistoryItemBinding)ViewDataBinding.inflateInternal(inflater, com.sankuai.ngboss.R.layout.ng_history_item, root, attachToRoot, component);
  }
}
