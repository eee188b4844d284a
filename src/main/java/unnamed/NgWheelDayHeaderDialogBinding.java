/*
 * Exposes the two text views of the ng_wheel_day_header_dialog layout as final fields and creates
 * the binding through static inflate methods, the short one supplying DataBindingUtil's default
 * component to the long one.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class NgWheelDayHeaderDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  protected NgWheelDayHeaderDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerTitle, TextView headerSubtitle) {
    // The root view and local field count go to ViewDataBinding before both views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
  }

  @NonNull
  public static NgWheelDayHeaderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgWheelDayHeaderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_wheel_day_header_dialog, root, attachToRoot, component);
  }
}
