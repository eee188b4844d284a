/*
 * Abstract data-binding base for the time duration dialog layout. It exposes the title, the start
 * and end time labels, the cancel and confirm labels and the wheel picker as final fields. inflate
 * uses DataBindingUtil's default component and delegates to inflateWithComponent. That method
 * inflates LayoutRes4.ng_boss_dialog_time_duration through ViewDataBinding.inflateInternal and
 * casts the result to this type.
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

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

public abstract class TimeDurationDialogBinding extends ViewDataBinding {
   @NonNull
   public final TextView endTimeText;
   @NonNull
   public final TextView startTimeText;
   @NonNull
   public final TextView cancelText;
   @NonNull
   public final TextView confirmText;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final NGWheelPickerView wheelPicker;

   /**
    * Stores the view references in the order given; localFieldCount goes to ViewDataBinding
    * unchanged.
    */
   protected TimeDurationDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView endTimeText, TextView startTimeText, TextView cancelText, TextView confirmText, TextView titleText, NGWheelPickerView wheelPicker) {
      super(bindingComponent, root, localFieldCount);
      this.endTimeText = endTimeText;
      this.startTimeText = startTimeText;
      this.cancelText = cancelText;
      this.confirmText = confirmText;
      this.titleText = titleText;
      this.wheelPicker = wheelPicker;
   }

   @NonNull
   public static TimeDurationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static TimeDurationDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root may be null; attachToRoot decides whether the inflated view is added to it.
      return (TimeDurationDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_boss_dialog_time_duration, root, attachToRoot, component);
   }
}
