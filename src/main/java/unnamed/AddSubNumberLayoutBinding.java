/*
 * Binds the add/subtract number layout, holding its decrease and increase buttons, input row and
 * title text, plus a bindable AddSubNumberLayout that a subclass receives through the abstract
 * setter. Callers get an instance only through the static inflate methods. Both of these end in
 * ViewDataBinding.inflateInternal with the ng_add_sub_number_layout resource.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;

public abstract class AddSubNumberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton decreaseButton;

  @NonNull
  public final ImageButton increaseButton;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected AddSubNumberLayout addSubNumberLayout;

  /**
   * Receives the views already found in the inflated root. It stores them in the final fields
   * after the base class records the component, root and local field count.
   */
  protected AddSubNumberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton decreaseButton, ImageButton increaseButton, LinearLayout inputLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
  }

  public abstract void setAddSubNumberLayout(@Nullable AddSubNumberLayout addSubNumberLayout);

  @NonNull
  public static AddSubNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddSubNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AddSubNumberLayoutBinding) ViewDataBinding.inflateInternal(inflater, Layouts.ng_add_sub_number_layout, root, attachToRoot, component);
  }
}
