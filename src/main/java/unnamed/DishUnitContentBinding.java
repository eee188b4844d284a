/*
 * Base class for a data-binding layout of a dish-unit row. It holds final references to the
 * layout's views and two bindable variables, unit and content, whose abstract setters are
 * implemented by a subclass. The static inflate methods inflate the fixed layout resource and cast
 * the result to this type. The two-argument overload uses the default binding component.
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

import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public abstract class DishUnitContentBinding extends ViewDataBinding {
  @NonNull
  public final NGSingleLineEditView nameInput;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView value;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final NGSingleLineEditView priceInput;

  @NonNull
  public final TextView unitText;

  @Bindable
  protected DishUnitWrapper unit;

  @Bindable
  protected LabelAdapter content;

  /**
   * The binding component, root view and count of observed local fields are passed unchanged to
   * ViewDataBinding; the other arguments are the views found in the inflated layout.
   */
  protected DishUnitContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NGSingleLineEditView nameInput, View divider, TextView title, LabelsView labels,
      TextView subtitle, LinearLayout container, TextView hint, TextView value,
      RelativeLayout actionLayout, TextView errorText, NGSingleLineEditView priceInput,
      TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.divider = divider;
    this.title = title;
    this.labels = labels;
    this.subtitle = subtitle;
    this.container = container;
    this.hint = hint;
    this.value = value;
    this.actionLayout = actionLayout;
    this.errorText = errorText;
    this.priceInput = priceInput;
    this.unitText = unitText;
  }

  public abstract void setUnit(@Nullable DishUnitWrapper unit);

  public abstract void setContent(@Nullable LabelAdapter content);

  @NonNull
  public static DishUnitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishUnitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the cast relies on that
    // layout's binding being a subclass of this class.
    return (DishUnitContentBinding) inflateInternal(inflater, LayoutRes4.ng_dish_unit_content_binder_item, root, attachToRoot, component);
  }
}
