/*
 * Holds typed references to the views of the supply time selector dialog layout: three text views
 * and a wheel picker. Instances come only from the static inflate methods, which inflate the
 * layout through ViewDataBinding.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

/**
 * This class provides a Java interface to 'ng:dialog_supply_time_selector' {link layout}
 * resources,
 * simplifying resource access within Java code.
 */
public abstract class DialogSupplyTimeSelectorBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final NGWheelPickerView wheelPicker;

  /**
   * Each view is stored in a final field, so the references stay fixed for the life of the
   * binding. localFieldCount goes to ViewDataBinding, which uses it to size its tracking of
   * observable fields.
   */
  protected DialogSupplyTimeSelectorBinding(Object bindingComponent, View root,
      int localFieldCount, AppCompatTextView cancelText, AppCompatTextView confirmText,
      AppCompatTextView titleText, NGWheelPickerView wheelPicker) {
    super(bindingComponent, root, localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.wheelPicker = wheelPicker;
  }

  @NonNull
  public static DialogSupplyTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers do not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSupplyTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while this layout resource is generated as this binding type.
    // attachToRoot and root behave as in LayoutInflater.inflate.
    return (DialogSupplyTimeSelectorBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dialog_supply_time_selector, root, attachToRoot, bindingComponent);
  }
}
