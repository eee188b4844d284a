/*
 * Data binding class for the ng_report_recyclerview_item_layout layout, exposing its root
 * LinearLayout and title TextView as fields. Both inflate overloads end in inflateInternal. The
 * shorter one passes the default binding component from DataBindingUtil, and the constructor only
 * stores the two views after the base setup.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ReportItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView reportTitle;

  protected ReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, TextView reportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.reportTitle = reportTitle;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated layout is added to root right
    // away.
    return inflateInternal(inflater, LayoutRes4.ng_report_recyclerview_item_layout, root, attachToRoot, component);
  }
}
