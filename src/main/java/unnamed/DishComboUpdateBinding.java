/*
 * Holds fixed references to every view of the dish combo editing layout, plus four bindable
 * variables: an edit model, an enabled flag, a presenter and a view model. A concrete subclass
 * turns those variables into view state. Callers obtain an instance from inflate, which inflates
 * the layout resource through data binding and returns it typed as this class. They then hand over
 * the variables through the abstract setters. The view fields are assigned once in the constructor
 * and are final, so code can read a view directly instead of looking it up by id, and a field
 * cannot be pointed at another view later.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboFragmentView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.edit.NgMemoEditText;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;
import com.sankuai.ngboss.ui.scroll.NgScrollView;

/**
 * Holds no binding logic of its own. The four variable setters are abstract, so only a concrete
 * subclass can be instantiated, and inflate is what hands one out.
 */
public abstract class DishComboUpdateBinding extends ViewDataBinding {
  /**
   * The seven divider fields are typed as plain View, so only generic View operations such as
   * setVisibility apply to them.
   */
  @NonNull
  public final View nameDivider;

  @NonNull
  public final View categoryDivider;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final View memberPriceDivider;

  @NonNull
  public final View barcodeDivider;

  @NonNull
  public final View saleStatusDivider;

  @NonNull
  public final View minAmountDivider;

  @NonNull
  public final NgScrollView scrollView;

  @NonNull
  public final DishAssocitionView nameSuggestionView;

  @NonNull
  public final TextView unsaleableGroupTip;

  @NonNull
  public final TextView groupTitleView;

  @NonNull
  public final TextView videoGuideView;

  @NonNull
  public final LinearLayout percentTipLayout;

  @NonNull
  public final TextView percentTipView;

  /**
   * A RecyclerView draws no items until an adapter and a layout manager are attached to it; this
   * binding only holds the reference.
   */
  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final LinearLayout addActionLayout;

  @NonNull
  public final LinearLayout editActionLayout;

  /**
   * This field is distinct from the _root passed to the constructor, which ViewDataBinding keeps
   * as the binding's own root view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NGSingleLineEditView nameEdit;

  @NonNull
  public final NGSingleLineView categoryView;

  @NonNull
  public final NGSingleLineEditView priceEdit;

  @NonNull
  public final NGSingleLineEditView memberPriceEdit;

  @NonNull
  public final NGSingleLineView otherPriceView;

  @NonNull
  public final NGSwitchLineView dianCanSwitchView;

  @NonNull
  public final NgImageDisplayLineView dishIconView;

  @NonNull
  public final NGSingleLineView priceShareTypeView;

  @NonNull
  public final TextView addComboGroupText;

  @NonNull
  public final RelativeLayout addComboGroupLayout;

  @NonNull
  public final NGSwitchLineView boxSwitch;

  @NonNull
  public final LinearLayout boxSettingLayout;

  @NonNull
  public final NGSingleLineQuestionMarkView boxConfigTypeView;

  @NonNull
  public final LinearLayout customBoxLayout;

  @NonNull
  public final NGSingleLineView lunchBoxView;

  @NonNull
  public final NgSingleLineNumView boxNumView;

  @NonNull
  public final TextView boxMoreSettingText;

  @NonNull
  public final LinearLayout mnemonicLineContainer;

  @NonNull
  public final NGSingleLineEditView descriptionEdit;

  @NonNull
  public final NGSingleLineEditView mnemonicCodeEdit;

  @NonNull
  public final NGSingleLineEditView barcodeEdit;

  @NonNull
  public final NGSingleLineEditView memo1Input;

  @NonNull
  public final NGSingleLineEditView memo2Input;

  @NonNull
  public final NGSingleLineView saleStatusView;

  @NonNull
  public final LinearLayout saleTimeLayout;

  @NonNull
  public final NGSingleLineView saleTimeView;

  @NonNull
  public final NGSingleLineEditView minSaleCountEdit;

  @NonNull
  public final NGSingleLineEditView limitCountEdit;

  @NonNull
  public final NGSingleLineView singleTagView;

  @NonNull
  public final NGSwitchLineView mobileDisplaySwitchView;

  @NonNull
  public final NGSingleLineView spicyDegreeView;

  @NonNull
  public final NGSingleLineView dishTagView;

  @NonNull
  public final NgMemoEditText shortDescEdit;

  @NonNull
  public final NgMemoEditText longDescEdit;

  @NonNull
  public final TextView detailMoreSettingText;

  @NonNull
  public final MemoEditBinding extraSettingsBinding;

  @NonNull
  public final LinearLayout unfoldedLayout;

  @NonNull
  public final LinearLayout nameBelowLayout;

  @NonNull
  public final LinearLayout groupListLayout;

  @NonNull
  public final LinearLayout foldedLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyGroupLayout;

  @Bindable
  protected DishComboEditModel comboModel;

  /**
   * A boxed Boolean, so it can hold null as well as true or false, and any reader must handle null
   * before unboxing it.
   */
  @Bindable
  protected Boolean enabled;

  @Bindable
  protected DishComboFragmentView comboPresenter;

  @Bindable
  protected DishComboViewModel viewModel;

  /**
   * Takes the binding component, the root view and the count of observed local fields for
   * ViewDataBinding, then one argument per view field. The subclass supplies the views purely by
   * position, so the parameter order must match the order of the assignments below exactly.
   * Swapping two arguments of the same type would compile but wire the wrong views.
   */
  protected DishComboUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View nameDivider,
      View categoryDivider,
      View priceDivider,
      View memberPriceDivider,
      View barcodeDivider,
      View saleStatusDivider,
      View minAmountDivider,
      NgScrollView scrollView,
      DishAssocitionView nameSuggestionView,
      TextView unsaleableGroupTip,
      TextView groupTitleView,
      TextView videoGuideView,
      LinearLayout percentTipLayout,
      TextView percentTipView,
      RecyclerView groupRecyclerView,
      LinearLayout operationLayout,
      LinearLayout addActionLayout,
      LinearLayout editActionLayout,
      RelativeLayout rootLayout,
      NGSingleLineEditView nameEdit,
      NGSingleLineView categoryView,
      NGSingleLineEditView priceEdit,
      NGSingleLineEditView memberPriceEdit,
      NGSingleLineView otherPriceView,
      NGSwitchLineView dianCanSwitchView,
      NgImageDisplayLineView dishIconView,
      NGSingleLineView priceShareTypeView,
      TextView addComboGroupText,
      RelativeLayout addComboGroupLayout,
      NGSwitchLineView boxSwitch,
      LinearLayout boxSettingLayout,
      NGSingleLineQuestionMarkView boxConfigTypeView,
      LinearLayout customBoxLayout,
      NGSingleLineView lunchBoxView,
      NgSingleLineNumView boxNumView,
      TextView boxMoreSettingText,
      LinearLayout mnemonicLineContainer,
      NGSingleLineEditView descriptionEdit,
      NGSingleLineEditView mnemonicCodeEdit,
      NGSingleLineEditView barcodeEdit,
      NGSingleLineEditView memo1Input,
      NGSingleLineEditView memo2Input,
      NGSingleLineView saleStatusView,
      LinearLayout saleTimeLayout,
      NGSingleLineView saleTimeView,
      NGSingleLineEditView minSaleCountEdit,
      NGSingleLineEditView limitCountEdit,
      NGSingleLineView singleTagView,
      NGSwitchLineView mobileDisplaySwitchView,
      NGSingleLineView spicyDegreeView,
      NGSingleLineView dishTagView,
      NgMemoEditText shortDescEdit,
      NgMemoEditText longDescEdit,
      TextView detailMoreSettingText,
      MemoEditBinding extraSettingsBinding,
      LinearLayout unfoldedLayout,
      LinearLayout nameBelowLayout,
      LinearLayout groupListLayout,
      LinearLayout foldedLayout,
      LinearLayout contentLayout,
      LinearLayout emptyGroupLayout) {
    // Java requires super to run first. Passing _localFieldCount tells the base binding how many
    // observable local fields it has to track for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameDivider = nameDivider;
    this.categoryDivider = categoryDivider;
    this.priceDivider = priceDivider;
    this.memberPriceDivider = memberPriceDivider;
    this.barcodeDivider = barcodeDivider;
    this.saleStatusDivider = saleStatusDivider;
    this.minAmountDivider = minAmountDivider;
    this.scrollView = scrollView;
    this.nameSuggestionView = nameSuggestionView;
    this.unsaleableGroupTip = unsaleableGroupTip;
    this.groupTitleView = groupTitleView;
    this.videoGuideView = videoGuideView;
    this.percentTipLayout = percentTipLayout;
    this.percentTipView = percentTipView;
    this.groupRecyclerView = groupRecyclerView;
    this.operationLayout = operationLayout;
    this.addActionLayout = addActionLayout;
    this.editActionLayout = editActionLayout;
    this.rootLayout = rootLayout;
    this.nameEdit = nameEdit;
    this.categoryView = categoryView;
    this.priceEdit = priceEdit;
    this.memberPriceEdit = memberPriceEdit;
    this.otherPriceView = otherPriceView;
    this.dianCanSwitchView = dianCanSwitchView;
    this.dishIconView = dishIconView;
    this.priceShareTypeView = priceShareTypeView;
    this.addComboGroupText = addComboGroupText;
    this.addComboGroupLayout = addComboGroupLayout;
    this.boxSwitch = boxSwitch;
    this.boxSettingLayout = boxSettingLayout;
    this.boxConfigTypeView = boxConfigTypeView;
    this.customBoxLayout = customBoxLayout;
    this.lunchBoxView = lunchBoxView;
    this.boxNumView = boxNumView;
    this.boxMoreSettingText = boxMoreSettingText;
    this.mnemonicLineContainer = mnemonicLineContainer;
    this.descriptionEdit = descriptionEdit;
    this.mnemonicCodeEdit = mnemonicCodeEdit;
    this.barcodeEdit = barcodeEdit;
    this.memo1Input = memo1Input;
    this.memo2Input = memo2Input;
    this.saleStatusView = saleStatusView;
    this.saleTimeLayout = saleTimeLayout;
    this.saleTimeView = saleTimeView;
    this.minSaleCountEdit = minSaleCountEdit;
    this.limitCountEdit = limitCountEdit;
    this.singleTagView = singleTagView;
    this.mobileDisplaySwitchView = mobileDisplaySwitchView;
    this.spicyDegreeView = spicyDegreeView;
    this.dishTagView = dishTagView;
    this.shortDescEdit = shortDescEdit;
    this.longDescEdit = longDescEdit;
    this.detailMoreSettingText = detailMoreSettingText;
    this.extraSettingsBinding = extraSettingsBinding;
    this.unfoldedLayout = unfoldedLayout;
    this.nameBelowLayout = nameBelowLayout;
    this.groupListLayout = groupListLayout;
    this.foldedLayout = foldedLayout;
    this.contentLayout = contentLayout;
    this.emptyGroupLayout = emptyGroupLayout;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setComboModel(@Nullable DishComboEditModel comboModel);

  public abstract void setComboPresenter(@Nullable DishComboFragmentView comboPresenter);

  /**
   * Nothing in this type orders the four setters, so they can be called in any sequence after
   * inflation.
   */
  public abstract void setViewModel(@Nullable DishComboViewModel viewModel);

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component. As with
   * LayoutInflater.inflate, pass attachToRoot false with a non-null root when the parent will add
   * the returned view itself, so layout parameters still come from that root.
   */
  @NonNull
  public static DishComboUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DishComboUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource, creates the binding registered for it and
    // returns it through its generic return type, which is how it comes back as this abstract
    // class.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_combo_update_fragment, root, attachToRoot, component);
  }
}
