/*
 * Holds typed references to the views of the time filter dialog layout and inflates that layout
 * through the data-binding runtime. The abstract class supplies the fields and static inflate
 * methods. The concrete binding that inflateInternal returns fills the fields through the
 * protected constructor.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public abstract class TimeFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView dayView;

  @NonNull
  public final TextView endDateView;

  @NonNull
  public final LinearLayout hourLayout;

  @NonNull
  public final TextView hourView;

  @NonNull
  public final LinearLayout minuteLayout;

  @NonNull
  public final TextView minuteView;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView monthView;

  @NonNull
  public final TextView startDateView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NGWheelPickerView wheelPicker;

  @NonNull
  public final LinearLayout yearLayout;

  /**
   * The parameter order differs from the field order, so a subclass must pass views in exactly
   * this order.
   */
  protected TimeFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelView, TextView confirmView, TextView endDateView, TextView monthView,
      TextView startDateView, NGWheelPickerView wheelPicker, TextView titleView, LinearLayout yearLayout,
      LinearLayout dayLayout, TextView dayView, LinearLayout hourLayout, TextView hourView,
      LinearLayout minuteLayout, TextView minuteView, LinearLayout monthLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.endDateView = endDateView;
    this.monthView = monthView;
    this.startDateView = startDateView;
    this.wheelPicker = wheelPicker;
    this.titleView = titleView;
    this.yearLayout = yearLayout;
    this.dayLayout = dayLayout;
    this.dayView = dayView;
    this.hourLayout = hourLayout;
    this.hourView = hourView;
    this.minuteLayout = minuteLayout;
    this.minuteView = minuteView;
    this.monthLayout = monthLayout;
  }

  @NonNull
  public static TimeFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component that DataBindingUtil has registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the time filter layout and casts the binding the runtime creates for it. The
    // optional component is passed through.
    return (TimeFilterDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_boss_dialog_time_filter, root, attachToRoot, component);
  }
}
