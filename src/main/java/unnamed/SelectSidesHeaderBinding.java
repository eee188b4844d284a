/*
 * Data-binding class for the side-selection header layout. It exposes the layout's views as final
 * fields and two bindable variables, switchOn and viewModel, whose setters are left to a concrete
 * subclass. The static bind methods attach to an already inflated view using the layout id
 * ng_dish_menu_batch_set_side_header_layout.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SelectSidesViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSwitchButton;

public abstract class SelectSidesHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final NGSwitchButton switchButton;
  @NonNull
  public final NGSingleLineEditView sideNameEdit;
  @NonNull
  public final Button addButton;
  @NonNull
  public final ImageView arrowIcon;
  @NonNull
  public final TextView countText;
  /**
   * A nullable Boolean, so "not set" is null rather than false.
   */
  @Bindable
  protected Boolean switchOn;
  @Bindable
  protected SelectSidesViewModel viewModel;

  protected SelectSidesHeaderBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleText, LinearLayout headerLayout, TextView subtitleText,
      NGSwitchButton switchButton, NGSingleLineEditView sideNameEdit, Button addButton,
      ImageView arrowIcon, TextView countText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.switchButton = switchButton;
    this.sideNameEdit = sideNameEdit;
    this.addButton = addButton;
    this.arrowIcon = arrowIcon;
    this.countText = countText;
  }

  public static SelectSidesHeaderBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one was set.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectSidesHeaderBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds the root view against the given layout id. The cast relies on that layout producing
    // this binding type.
    return (SelectSidesHeaderBinding)
        ViewDataBinding.bind(bindingComponent, view, LayoutIds2.ng_dish_menu_batch_set_side_header_layout);
  }

  /**
   * The implementation should store the value and refresh bound views. Null is accepted.
   */
  public abstract void setSwitchOn(@Nullable Boolean switchOn);

  public abstract void setViewModel(@Nullable SelectSidesViewModel viewModel);
}
