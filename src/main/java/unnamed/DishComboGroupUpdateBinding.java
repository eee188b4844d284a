/*
 * Abstract binding for the ng_dish_combo_fixed_group_update_fragment layout. It exposes the
 * layout's views as final fields and declares setters for three bindable variables: the combo
 * group, the required flag and the owning DishComboFixedGroupFragment as groupState. A concrete
 * subclass implements those setters. Callers obtain an instance through the static inflate methods
 * and then set the variables.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public abstract class DishComboGroupUpdateBinding extends ViewDataBinding {

  @NonNull
  public final DishAssocitionView associationView;

  @Bindable
  protected Boolean required;

  @NonNull
  public final LinearLayout sectionContainer;

  @Bindable
  protected DishComboGroupTO comboGroup;

  @Bindable
  protected DishComboFixedGroupFragment groupState;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NGSingleLineEditView nameInput;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  protected DishComboGroupUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DishAssocitionView associationView, LinearLayout sectionContainer,
      LinearLayout footerContainer, RecyclerView itemList, TextView titleText,
      NGSingleLineEditView nameInput, TextView descriptionText, TextView priceText,
      TextView countText) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. Each view
    // reference is then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.associationView = associationView;
    this.sectionContainer = sectionContainer;
    this.footerContainer = footerContainer;
    this.itemList = itemList;
    this.titleText = titleText;
    this.nameInput = nameInput;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.countText = countText;
  }

  /**
   * Nullable, so layout expressions must handle an unset value.
   */
  public abstract void setRequired(@Nullable Boolean required);

  public abstract void setComboGroup(@Nullable DishComboGroupTO comboGroup);

  public abstract void setGroupState(@Nullable DishComboFixedGroupFragment groupState);

  @NonNull
  public static DishComboGroupUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so any globally configured
    // DataBindingComponent applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DishComboGroupUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding registered for this layout.
    return (DishComboGroupUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_combo_fixed_group_update_fragment,
      root, attachToRoot, component);
  }
}
