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
import com.sankuai.ngboss.ui.line.NGSwitchButton;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;
import com.sankuai.ngboss.ui.scroll.NgScrollView;

/**
 * Abstract binding for the layout ng_dish_combo_update_fragment. A concrete subclass supplies the
 * views and implements the four variable setters.
 */
public abstract class DishComboUpdateBinding extends ViewDataBinding {
  @NonNull
  public final View headerDivider;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final View memberPriceDivider;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final View saleDivider;

  @NonNull
  public final View stockDivider;

  @NonNull
  public final View remarkDivider;

  @NonNull
  public final NgScrollView scrollView;

  @NonNull
  public final NGSingleLineEditView nameLine;

  @NonNull
  public final DishAssocitionView nameSuggestionView;

  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final NGSingleLineView categoryLine;

  @NonNull
  public final NgMemoEditText memoEdit;

  @NonNull
  public final NgMemoEditText detailMemoEdit;

  @NonNull
  public final TextView videoGuideView;

  @NonNull
  public final LinearLayout percentTipLayout;

  @NonNull
  public final LinearLayout addActionLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout skuLayout;

  @NonNull
  public final LinearLayout editActionLayout;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final NGSingleLineView aliasLine;

  @NonNull
  public final RelativeLayout spicyLayout;

  @NonNull
  public final RelativeLayout saleLayout;

  /**
   * This is a binding rather than a view, so its contents are reached through its own fields.
   */
  @NonNull
  public final MemoEditBinding extraSettingsBinding;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final NGSingleLineEditView barcodeLine;

  @NonNull
  public final NGSwitchLineView enabledSwitch;

  @NonNull
  public final NGSingleLineView saleStatusLine;

  @NonNull
  public final NgSingleLineNumView minAmountLine;

  @NonNull
  public final NGSingleLineQuestionMarkView boxConfigTypeView;

  @NonNull
  public final NGSingleLineEditView boxNameLine;

  @NonNull
  public final NGSingleLineEditView boxPriceLine;

  @NonNull
  public final NGSingleLineEditView deltaLine;

  @NonNull
  public final NGSingleLineEditView thirdPartyLine;

  @NonNull
  public final NGSingleLineEditView aliasNameLine;

  @NonNull
  public final NGSingleLineEditView letterCodeLine;

  @NonNull
  public final NGSingleLineView priceModeLine;

  @NonNull
  public final NGSingleLineView effectiveLine;

  @NonNull
  public final NGSingleLineView boxConfigLine;

  @NonNull
  public final NGSingleLineView boxCountLine;

  @NonNull
  public final NGSingleLineView skuLine;

  @NonNull
  public final NGSingleLineView tagsLine;

  @NonNull
  public final NgImageDisplayLineView imageLine;

  @NonNull
  public final NGSwitchLineView manualDiscountSwitch;

  @NonNull
  public final NGSwitchLineView diancanSwitch;

  @NonNull
  public final TextView percentTipView;

  @NonNull
  public final TextView unsaleableGroupTip;

  @NonNull
  public final TextView groupTitleView;

  @NonNull
  public final TextView saleStatusText;

  @NonNull
  public final TextView spicyText;

  @NonNull
  public final TextView deltaText;

  @NonNull
  public final NGSingleLineEditView memoLine;

  @NonNull
  public final NGSingleLineEditView nameInputLine;

  @NonNull
  public final NGSingleLineEditView nameEdit;

  @NonNull
  public final NGSingleLineEditView priceEdit;

  @NonNull
  public final NGSingleLineEditView memberPriceEdit;

  @NonNull
  public final NGSingleLineEditView barcodeEdit;

  @NonNull
  public final NGSingleLineEditView mnemonicCodeEdit;

  @NonNull
  public final NGSingleLineEditView minSaleCountEdit;

  @NonNull
  public final NGSingleLineEditView limitCountEdit;

  @NonNull
  public final NGSingleLineEditView descriptionEdit;

  @NonNull
  public final NgMemoEditText shortDescEdit;

  @NonNull
  public final NgMemoEditText longDescEdit;

  @NonNull
  public final NgImageDisplayLineView dishIconView;

  @NonNull
  public final NGSingleLineView categoryView;

  @NonNull
  public final NGSingleLineView saleStatusView;

  @NonNull
  public final NGSingleLineView saleTimeView;

  @NonNull
  public final NGSingleLineView priceShareTypeView;

  @NonNull
  public final NGSingleLineView lunchBoxView;

  @NonNull
  public final NGSingleLineView dishTagView;

  @NonNull
  public final NGSingleLineView singleTagView;

  @NonNull
  public final NGSingleLineView spicyDegreeView;

  @NonNull
  public final NGSingleLineView otherPriceView;

  @NonNull
  public final NGSwitchButton boxSwitch;

  @NonNull
  public final LinearLayout customBoxLayout;

  @NonNull
  public final LinearLayout saleTimeLayout;

  @NonNull
  public final LinearLayout unfoldedLayout;

  @NonNull
  public final LinearLayout nameBelowLayout;

  @NonNull
  public final LinearLayout groupListLayout;

  @NonNull
  public final LinearLayout foldedLayout;

  @NonNull
  public final LinearLayout emptyGroupLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout boxSettingLayout;

  @Bindable
  protected DishComboEditModel comboModel;

  @Bindable
  protected Boolean enabled;

  @Bindable
  protected DishComboFragmentView comboPresenter;

  @Bindable
  protected DishComboViewModel viewModel;

  /**
   * Arguments are positional, and many share a type, so swapping two of them in the subclass call
   * still compiles but binds the wrong view. _localFieldCount is the number of observable fields
   * the subclass watches.
   */
  protected DishComboUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerDivider, View priceDivider, View memberPriceDivider, View sectionDivider,
      View saleDivider, View stockDivider, View remarkDivider, NgScrollView scrollView,
      NGSingleLineEditView nameLine, DishAssocitionView nameSuggestionView,
      LinearLayout basicInfoLayout, NGSingleLineView categoryLine, NgMemoEditText memoEdit,
      NgMemoEditText detailMemoEdit, TextView videoGuideView, LinearLayout percentTipLayout,
      LinearLayout addActionLayout, LinearLayout tagLayout, LinearLayout skuLayout,
      LinearLayout editActionLayout, LinearLayout imageLayout, LinearLayout remarkLayout,
      NGSingleLineView aliasLine, RelativeLayout spicyLayout, RelativeLayout saleLayout,
      MemoEditBinding extraSettingsBinding, RecyclerView groupRecyclerView, NGSingleLineEditView barcodeLine,
      NGSwitchLineView enabledSwitch, NGSingleLineView saleStatusLine,
      NgSingleLineNumView minAmountLine, NGSingleLineQuestionMarkView boxConfigTypeView,
      NGSingleLineEditView boxNameLine, NGSingleLineEditView boxPriceLine,
      NGSingleLineEditView deltaLine, NGSingleLineEditView thirdPartyLine,
      NGSingleLineEditView aliasNameLine, NGSingleLineEditView letterCodeLine,
      NGSingleLineView priceModeLine, NGSingleLineView effectiveLine,
      NGSingleLineView boxConfigLine, NGSingleLineView boxCountLine, NGSingleLineView skuLine,
      NGSingleLineView tagsLine, NgImageDisplayLineView imageLine,
      NGSwitchLineView manualDiscountSwitch, NGSwitchLineView diancanSwitch, TextView percentTipView,
      TextView unsaleableGroupTip, TextView groupTitleView, TextView saleStatusText, TextView spicyText,
      TextView deltaText, NGSingleLineEditView memoLine, NGSingleLineEditView nameInputLine,
      NGSingleLineEditView nameEdit, NGSingleLineEditView priceEdit,
      NGSingleLineEditView memberPriceEdit, NGSingleLineEditView barcodeEdit,
      NGSingleLineEditView mnemonicCodeEdit, NGSingleLineEditView minSaleCountEdit,
      NGSingleLineEditView limitCountEdit, NGSingleLineEditView descriptionEdit,
      NgMemoEditText shortDescEdit, NgMemoEditText longDescEdit,
      NgImageDisplayLineView dishIconView, NGSingleLineView categoryView,
      NGSingleLineView saleStatusView, NGSingleLineView saleTimeView,
      NGSingleLineView priceShareTypeView, NGSingleLineView lunchBoxView,
      NGSingleLineView dishTagView, NGSingleLineView singleTagView,
      NGSingleLineView spicyDegreeView, NGSingleLineView otherPriceView, NGSwitchButton boxSwitch,
      LinearLayout customBoxLayout, LinearLayout saleTimeLayout, LinearLayout unfoldedLayout,
      LinearLayout nameBelowLayout, LinearLayout groupListLayout, LinearLayout foldedLayout,
      LinearLayout emptyGroupLayout, LinearLayout contentLayout, LinearLayout boxSettingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and set only here, in the same order as the parameters.
    this.headerDivider = headerDivider;
    this.priceDivider = priceDivider;
    this.memberPriceDivider = memberPriceDivider;
    this.sectionDivider = sectionDivider;
    this.saleDivider = saleDivider;
    this.stockDivider = stockDivider;
    this.remarkDivider = remarkDivider;
    this.scrollView = scrollView;
    this.nameLine = nameLine;
    this.nameSuggestionView = nameSuggestionView;
    this.basicInfoLayout = basicInfoLayout;
    this.categoryLine = categoryLine;
    this.memoEdit = memoEdit;
    this.detailMemoEdit = detailMemoEdit;
    this.videoGuideView = videoGuideView;
    this.percentTipLayout = percentTipLayout;
    this.addActionLayout = addActionLayout;
    this.tagLayout = tagLayout;
    this.skuLayout = skuLayout;
    this.editActionLayout = editActionLayout;
    this.imageLayout = imageLayout;
    this.remarkLayout = remarkLayout;
    this.aliasLine = aliasLine;
    this.spicyLayout = spicyLayout;
    this.saleLayout = saleLayout;
    this.extraSettingsBinding = extraSettingsBinding;
    this.groupRecyclerView = groupRecyclerView;
    this.barcodeLine = barcodeLine;
    this.enabledSwitch = enabledSwitch;
    this.saleStatusLine = saleStatusLine;
    this.minAmountLine = minAmountLine;
    this.boxConfigTypeView = boxConfigTypeView;
    this.boxNameLine = boxNameLine;
    this.boxPriceLine = boxPriceLine;
    this.deltaLine = deltaLine;
    this.thirdPartyLine = thirdPartyLine;
    this.aliasNameLine = aliasNameLine;
    this.letterCodeLine = letterCodeLine;
    this.priceModeLine = priceModeLine;
    this.effectiveLine = effectiveLine;
    this.boxConfigLine = boxConfigLine;
    this.boxCountLine = boxCountLine;
    this.skuLine = skuLine;
    this.tagsLine = tagsLine;
    this.imageLine = imageLine;
    this.manualDiscountSwitch = manualDiscountSwitch;
    this.diancanSwitch = diancanSwitch;
    this.percentTipView = percentTipView;
    this.unsaleableGroupTip = unsaleableGroupTip;
    this.groupTitleView = groupTitleView;
    this.saleStatusText = saleStatusText;
    this.spicyText = spicyText;
    this.deltaText = deltaText;
    this.memoLine = memoLine;
    this.nameInputLine = nameInputLine;
    this.nameEdit = nameEdit;
    this.priceEdit = priceEdit;
    this.memberPriceEdit = memberPriceEdit;
    this.barcodeEdit = barcodeEdit;
    this.mnemonicCodeEdit = mnemonicCodeEdit;
    this.minSaleCountEdit = minSaleCountEdit;
    this.limitCountEdit = limitCountEdit;
    this.descriptionEdit = descriptionEdit;
    this.shortDescEdit = shortDescEdit;
    this.longDescEdit = longDescEdit;
    this.dishIconView = dishIconView;
    this.categoryView = categoryView;
    this.saleStatusView = saleStatusView;
    this.saleTimeView = saleTimeView;
    this.priceShareTypeView = priceShareTypeView;
    this.lunchBoxView = lunchBoxView;
    this.dishTagView = dishTagView;
    this.singleTagView = singleTagView;
    this.spicyDegreeView = spicyDegreeView;
    this.otherPriceView = otherPriceView;
    this.boxSwitch = boxSwitch;
    this.customBoxLayout = customBoxLayout;
    this.saleTimeLayout = saleTimeLayout;
    this.unfoldedLayout = unfoldedLayout;
    this.nameBelowLayout = nameBelowLayout;
    this.groupListLayout = groupListLayout;
    this.foldedLayout = foldedLayout;
    this.emptyGroupLayout = emptyGroupLayout;
    this.contentLayout = contentLayout;
    this.boxSettingLayout = boxSettingLayout;
  }

  /**
   * Per the annotation, null is accepted. How the views render without a value is up to the
   * subclass.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setComboModel(@Nullable DishComboEditModel comboModel);

  public abstract void setComboPresenter(@Nullable DishComboFragmentView comboPresenter);

  public abstract void setViewModel(@Nullable DishComboViewModel viewModel);

  /**
   * Uses the default component set on DataBindingUtil, which is null unless the app installed one.
   */
  @NonNull
  public static DishComboUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the three-argument form. As with LayoutInflater.inflate, root supplies
   * layout params and receives the inflated view only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static DishComboUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout id, and the result is cast to
    // this class. The layout must map to a subclass of it, or the cast fails at runtime.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_combo_update_fragment, root, attachToRoot, component);
  }
}
