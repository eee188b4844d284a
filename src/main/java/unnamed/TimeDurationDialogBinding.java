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

/**
 * Binding for layout ng_boss_dialog_time_duration. Each field holds one view from that layout,
 * fixed when the binding is created.
 */
public abstract class TimeDurationDialogBinding extends ViewDataBinding {
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView startText;
   @NonNull
   public final TextView endText;
   @NonNull
   public final TextView hintText;
   @NonNull
   public final TextView unitText;
   @NonNull
   public final NGWheelPickerView durationPicker;

   protected TimeDurationDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView startText, TextView endText, TextView hintText, TextView unitText, NGWheelPickerView durationPicker) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.startText = startText;
      this.endText = endText;
      this.hintText = hintText;
      this.unitText = unitText;
      this.durationPicker = durationPicker;
   }

   @NonNull
   public static TimeDurationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default binding component that DataBindingUtil has registered.
      return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static TimeDurationDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast holds only as long as this layout's generated binding is of this type.
      return (TimeDurationDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_boss_dialog_time_duration, root, attachToRoot, component);
   }
}
