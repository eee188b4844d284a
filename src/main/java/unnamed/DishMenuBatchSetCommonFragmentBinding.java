/*
 * Data-binding class for the ng_dish_menu_batch_set_common_fragment layout, exposing its title
 * bar, buttons, layouts, image, checkbox and tip text as public fields. A concrete subclass
 * supplies the views through the protected constructor. Callers get an instance from inflate,
 * which inflates the layout via ViewDataBinding.inflateInternal and casts the result.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;

public abstract class DishMenuBatchSetCommonFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NgBaseDishMenuFragmentBinding titleBar;

  @NonNull
  public final RelativeLayout sendCodeLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button phoneButton;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final NGCheckBox agreementCheckBox;

  @NonNull
  public final TextView tipText;

  /**
   * Each view field is final and set exactly once here; _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding.
   */
  protected DishMenuBatchSetCommonFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NgBaseDishMenuFragmentBinding titleBar,
      RelativeLayout sendCodeLayout, Button nextButton, ImageView logoImage,
      LinearLayout contentLayout, Button phoneButton, RelativeLayout codeLayout,
      NGCheckBox agreementCheckBox, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.sendCodeLayout = sendCodeLayout;
    this.nextButton = nextButton;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.phoneButton = phoneButton;
    this.codeLayout = codeLayout;
    this.agreementCheckBox = agreementCheckBox;
    this.tipText = tipText;
  }

  @NonNull
  public static DishMenuBatchSetCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() to the four-argument overload, so callers need
    // not supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishMenuBatchSetCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast, so the layout must map to this binding type or a ClassCastException
    // follows.
    return (DishMenuBatchSetCommonFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_menu_batch_set_common_fragment, root, attachToRoot, component);
  }
}
