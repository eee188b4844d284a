/*
 * Edits an order multi discount campaign in which each dish category carries its own discount
 * rate. The view model holds two linked pieces of state: a rule of element rules (category id and
 * rate) and a LiveData list of category items, which the fragment observes to feed the expandable
 * list adapter. Adding categories opens a selection page seeded with the rule's category ids and,
 * on return, rebuilds the element rules while keeping known rates. Saving runs campaign
 * validation, then rate checks and possibly a low discount confirmation, before handing the items
 * and campaign to the view model. onInitBusinessView must run before the adapter and binding
 * getters are used.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ActivityStatus;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountDialog;
import com.sankuai.ngboss.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionCategoryDiscountViewModel;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class PromotionCategoryDiscountFragment
    extends StoreCampaignBaseFragment<PromotionCategoryDiscountViewModel> {

  /**
   * Assigned in onInitBusinessView; getAdapter throws if it is read before then.
   */
  public CategoryListAdapter adapter;

  /**
   * Assigned in onInitBusinessView; getBinding throws if it is read before then.
   */
  public PromotionCategoryDiscountBinding binding;

  @NotNull
  @Override
  protected String getPageCid() {
    // Page id passed as the cid to every Analytics3 call in this class.
    return "c_eco_o6ie223a";
  }

  @NotNull
  @Override
  protected PromotionCategoryDiscountViewModel obtainViewModel() {
    // ViewModelProviders.of(this) scopes the view model to this fragment.
    ViewModel model = ViewModelProviders.of(this).get(PromotionCategoryDiscountViewModel.class);
    return (PromotionCategoryDiscountViewModel) model;
  }

  @Override
  public void onFragmentAdd() {
    // Category loading starts when the fragment is added, independently of view creation.
    getViewModel().loadDishCategories();
  }

  @Override
  public void onFragmentRemove() {}

  @NotNull
  public final CategoryListAdapter getAdapter() {
    CategoryListAdapter adapter = this.adapter;
    if (adapter != null) {
      return adapter;
    }
    // Kotlin lateinit behaviour: this call always throws, so the following return is never
    // reached.
    Intrinsics.throwUninitializedPropertyAccessException("adapter");
    return null;
  }

  public final void setAdapter(@NotNull CategoryListAdapter adapter) {
    this.adapter = adapter;
  }

  @NotNull
  public final PromotionCategoryDiscountBinding getBinding() {
    PromotionCategoryDiscountBinding binding = this.binding;
    if (binding != null) {
      return binding;
    }
    // Same lateinit pattern as getAdapter, which throws when the binding has not been inflated
    // yet.
    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    return null;
  }

  public final void setBinding(@NotNull PromotionCategoryDiscountBinding binding) {
    this.binding = binding;
  }

  /**
   * Static accessor used by DiscountRateConfirmListener and the set-all button listener to reach
   * the view model.
   */
  public static final PromotionCategoryDiscountViewModel access$getViewModel(
      PromotionCategoryDiscountFragment fragment) {
    return fragment.getViewModel();
  }

  /**
   * Replaces the rule with one element rule per item, using the item's category id and getRate,
   * then publishes the items to the LiveData, which triggers onCategoryItemsChanged. A null list
   * leaves both pieces of state untouched.
   */
  public final void setSelectedCategories(@Nullable ArrayList<CategoryDiscountItemVO> categoryList) {
    if (categoryList == null) {
      return;
    }
    ArrayList<OrderMultiDiscountElementRuleTO> elementRuleList = new ArrayList<>();
    Iterator<CategoryDiscountItemVO> iterator = categoryList.iterator();
    while (iterator.hasNext()) {
      CategoryDiscountItemVO category = iterator.next();
      OrderMultiDiscountElementRuleTO rule =
          new OrderMultiDiscountElementRuleTO(category.getCategoryId(), category.getRate());
      elementRuleList.add(rule);
    }
    getViewModel().setOrderMultiDiscountRule(new OrderMultiDiscountRuleTO(elementRuleList));
    // Copied into a new list, so the LiveData holds its own list object rather than the caller's.
    ArrayList<CategoryDiscountItemVO> rateList = new ArrayList<>();
    iterator = categoryList.iterator();
    while (iterator.hasNext()) {
      rateList.add(iterator.next());
    }
    getViewModel().getCategoryDiscountItemsLiveData().setValue(rateList);
  }

  @NotNull
  @Override
  public StoreCampaignTO createDefaultCampaign() {
    // The default campaign is of the order multi discount type, with no period limit, empty start
    // and end dates, empty time limit lists, no goods special rules, and the POS channel only,
    // with its execution rule based on apply time.
    StoreCampaignTO newCampaign = new StoreCampaignTO();
    newCampaign.setType(PromotionType.ORDER_MULTI_DISCOUNT.getCode());
    newCampaign.setPeriodLimited(false);
    newCampaign.setStartDate("");
    newCampaign.setEndDate("");
    newCampaign.setTimeLimit(
        new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), new ArrayList()));
    newCampaign.setGoodsSpecialRule(new GoodsSpecialRuleTO(new ArrayList<>()));
    newCampaign.setChannelList(ListUtils.listOf(new Integer[] {PromotionChannelType.POS.getCode()}));
    newCampaign.setChannelExecutionRuleList(
        ListUtils.listOf(
            new ChannelExecutionRule[] {
              new ChannelExecutionRule(
                  PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode())
            }));
    return newCampaign;
  }

  @NotNull
  @Override
  protected View onInitBusinessView(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    super.onInitBusinessView(inflater, container);
    setBinding(PromotionCategoryDiscountBinding.inflate(inflater, container, false));
    // Choice mode 1 is ListView.CHOICE_MODE_SINGLE; the null indicators and zero divider height
    // remove the default arrows and dividers.
    getBinding().expandableListView.setChoiceMode(1);
    getBinding().expandableListView.setGroupIndicator(null);
    getBinding().expandableListView.setChildIndicator(null);
    getBinding().expandableListView.setDividerHeight(0);
    setAdapter(new CategoryListAdapter(this));
    getBinding().expandableListView.setAdapter(getAdapter());
    getBinding().expandableListView.setExpandableAdapter(getAdapter());
    getBinding()
        .expandableListView
        .setOnChildClickListener(
            (parent, view, groupPosition, childPosition, id) ->
                onChildClick(parent, view, groupPosition, childPosition, id));
    getBinding()
        .expandableListView
        .setOnGroupClickListener(
            (parent, view, groupPosition, id) -> onGroupClick(parent, view, groupPosition, id));
    // An empty rule is set first so that the rule is never null. ADD mode keeps it, while EDIT and
    // COPY replace it with the campaign's rule below.
    OrderMultiDiscountRuleTO defaultRule = new OrderMultiDiscountRuleTO(new ArrayList<>());
    getViewModel().setOrderMultiDiscountRule(defaultRule);
    // The fragment is the lifecycle owner, so updates stop when it is no longer active.
    getViewModel()
        .getCategoryDiscountItemsLiveData()
        .observe(this, categoryList -> onCategoryItemsChanged(this, categoryList));
    getBinding().addCategoryButton.setOnClickListener(view -> onAddCategoryClick(this, view));
    // The dialog is offered only when the item list is non-empty. onCategoryItemsChanged already
    // hides this button unless there are at least two items.
    getBinding()
        .setAllRateButton
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (CollectionUtils.isEmpty(
                    (Collection)
                        access$getViewModel(PromotionCategoryDiscountFragment.this)
                            .getCategoryDiscountItemsLiveData()
                            .getValue())) {
                  return;
                }
                String title = ResourceUtils.getString(R.string.ng_promotion_category_discount_full);
                String message =
                    ResourceUtils.getString(R.string.ng_promotion_category_set_discount_rate_all);
                String confirmText = ResourceUtils.getString(R.string.ng_confirm_text);
                String cancelText = ResourceUtils.getString(R.string.ng_cancel_text);
                CategoryDiscountDialog.Builder builder =
                    new CategoryDiscountDialog.Builder()
                        .setTitle(title)
                        .setMessage(message)
                        .setConfirmText(confirmText)
                        .setCancelText(cancelText)
                        .withCancelListener(dialog -> dialog.dismiss())
                        .withConfirmListener(
                            new DiscountRateConfirmListener(PromotionCategoryDiscountFragment.this));
                Context context = PromotionCategoryDiscountFragment.this.getContext();
                Intrinsics.checkNotNull(context);
                builder.create(context).show();
                Analytics3.clickEvent(
                    "b_eco_hvpqs8vb_mc", PromotionCategoryDiscountFragment.this.getPageCid());
              }
            });
    getBinding().saveButton.setOnClickListener(view -> onSaveClick(this, view));
    // The operate type chooses the setup: ADD starts with no categories, EDIT also shows the
    // ongoing-campaign tip, and both EDIT and COPY load the rule from the campaign data.
    if (getArguments() != null) {
      if (this.getOperateType() == EditMode.ADD.getCode()) {
        getAdapter().setCategories(new ArrayList<>());
      } else if (this.getOperateType() == EditMode.EDIT.getCode()) {
        StoreCampaignTO campaign = getCampaignData();
        Intrinsics.checkNotNull(campaign);
        getBinding().editCommonView.setCampaignData(campaign);
        // The tip is shown for ongoing campaigns unless editing them is switched on
        getBinding()
            .tipLayout
            .setVisibility(
                getCampaignData() != null
                        && getCampaignData().getStatus() == ActivityStatus.ONGOING.getCode()
                        && !VersionManager.Companion.getInstance()
                            .hasValidUrl(StoreFeatureSwitch.PROMOTION_EDIT_ON_GOING)
                    ? View.VISIBLE
                    : View.GONE);
        NGTipLayout tipLayout = getBinding().tipLayout;
        String tipText = ResourceUtils.getString(R.string.ng_promotion_edit_ongoing);
        tipLayout.setText(tipText);
        StoreCampaignTO editCampaign = getCampaignData();
        Intrinsics.checkNotNull(editCampaign);
        getViewModel().setOrderMultiDiscountRule(editCampaign.getOrderMultiDiscountRule());
      } else if (this.getOperateType() == EditMode.COPY.getCode()) {
        StoreCampaignTO campaign = getCampaignData();
        Intrinsics.checkNotNull(campaign);
        getBinding().editCommonView.setCampaignData(campaign);
        StoreCampaignTO copyCampaign = getCampaignData();
        Intrinsics.checkNotNull(copyCampaign);
        getViewModel().setOrderMultiDiscountRule(copyCampaign.getOrderMultiDiscountRule());
      }
    }
    // This runs even without arguments, so campaign data must already exist here or checkNotNull
    // throws; in EDIT and COPY the common view is therefore given the data twice.
    StoreCampaignTO campaignData = getCampaignData();
    Intrinsics.checkNotNull(campaignData);
    getBinding().editCommonView.setCampaignData(campaignData);
    View root = getBinding().getRoot();
    return root;
  }

  // Rates below 10% are collected and must be confirmed before the campaign is saved
  private final boolean checkDiscountRates() {
    // Returns true only when the list is non-empty, every leaf item has a rate, and no rate parses
    // into the range [0, 10). A missing rate shows a toast and stops at the first such item.
    if (CollectionUtils.isEmpty(getAdapter().getItems())) {
      showToast("请至少设置一个分类折扣率");
      return false;
    }
    ArrayList<String> warnList = new ArrayList<>();
    for (CategoryDiscountItemVO category : getAdapter().getItems()) {
      // A category without sub categories is checked itself; one with sub categories is checked
      // only through its children.
      if (CollectionUtils.isEmpty(category.getSubCategoryDto())) {
        CharSequence discountRate = category.getDiscountRate();
        if (discountRate == null || discountRate.length() == 0) {
          this.showToast("请填写" + category.getCategoryName() + "的折扣率");
          return false;
        }
        // For example, a rate of "8" parses below 10 and adds a warning line, while "80" passes
        // silently.
        if (NgPriceUtils.parseToFloat(category.getDiscountRate(), 1) >= 0.0F
            && NgPriceUtils.parseToFloat(category.getDiscountRate(), 1) < 10.0F) {
          warnList.add(
              category.getCategoryName()
                  + "折扣率"
                  + category.getDiscountRate()
                  + "%是"
                  + formatPriceFromString(category.getDiscountRate())
                  + "折");
        }
        continue;
      }
      Iterable<CategoryDiscountItemVO> subCategories = category.getSubCategoryDto();
      if (subCategories != null) {
        for (CategoryDiscountItemVO subCategory : subCategories) {
          CharSequence subDiscountRate = subCategory.getDiscountRate();
          if (subDiscountRate == null || subDiscountRate.length() == 0) {
            this.showToast("请填写" + subCategory.getCategoryName() + "的折扣率");
            return false;
          }
          if (NgPriceUtils.parseToFloat(subCategory.getDiscountRate(), 1) >= 0.0F
              && NgPriceUtils.parseToFloat(subCategory.getDiscountRate(), 1) < 10.0F) {
            warnList.add(
                subCategory.getCategoryName()
                    + "折扣率"
                    + subCategory.getDiscountRate()
                    + "%是"
                    + formatPriceFromString(subCategory.getDiscountRate())
                    + "折");
          }
        }
      }
    }

    // Warnings are joined in order; each one except the last is followed by an enumeration comma,
    // and the last gets the closing sentence. For two warnings A and B the text is the prefix, A,
    // the comma, B, then the closing text.
    if (!CollectionUtils.isEmpty(warnList)) {
      Analytics3.logView("b_eco_pnxaqcto_mv", getPageCid());
      String content = "您的";
      Iterator<String> iterator = warnList.iterator();

      while (iterator.hasNext()) {
        String warning = iterator.next();
        if (!iterator.hasNext()) {
          content = content + warning + "，折扣过低，请再次确认";
        } else {
          content = content + warning + "、";
        }
      }

      ConfirmDialog2.builder()
          .setParams(content)
          .setCancelText("返回修改")
          .setConfirmText("保存并创建")
          .setConfirmListener(dialog -> onLowDiscountConfirmed(this, dialog))
          .build(this.getContext())
          .show();
      // Returns false so that onSaveClick stops; if the user confirms, onLowDiscountConfirmed
      // performs the save instead.
      return false;
    }
    return true;
  }

  /**
   * Runs the same save steps as the end of onSaveClick once low rates are accepted, without
   * checking the rates again.
   */
  private static final void onLowDiscountConfirmed(
      PromotionCategoryDiscountFragment fragment, Dialog dialog) {
    dialog.dismiss();
    fragment.clearPoiRoleLimitIfNeeded();
    PromotionCategoryDiscountViewModel viewModel = fragment.getViewModel();
    int operateType = fragment.getOperateType();
    ArrayList<CategoryDiscountItemVO> items = fragment.getAdapter().getItems();
    StoreCampaignTO campaign = fragment.getCampaignData();
    Intrinsics.checkNotNull(campaign);
    viewModel.onCampaignOperation(operateType, items, campaign);
  }

  // Child and group clicks are not consumed
  private static final boolean onChildClick(
      ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
    return false;
  }

  private static final boolean onGroupClick(
      ExpandableListView parent, View view, int groupPosition, long id) {
    return false;
  }

  /**
   * Ignores its argument and rereads the LiveData value. A null value leaves the adapter as it is
   * and hides the set-all button; for example, 2 items show it and 1 item hides it.
   */
  private static final void onCategoryItemsChanged(
      PromotionCategoryDiscountFragment fragment, ArrayList categoryList) {
    if (fragment.getViewModel().getCategoryDiscountItemsLiveData().getValue() != null) {
      CategoryListAdapter adapter = fragment.getAdapter();
      Object items = fragment.getViewModel().getCategoryDiscountItemsLiveData().getValue();
      Intrinsics.checkNotNull(items);
      adapter.setCategories((ArrayList) items);
    }

    PromotionCategoryDiscountBinding binding = fragment.getBinding();
    ArrayList<CategoryDiscountItemVO> currentItems =
        (ArrayList) fragment.getViewModel().getCategoryDiscountItemsLiveData().getValue();
    binding.setSetAllRateVisible((currentItems != null ? currentItems.size() : 0) > 1);
  }

  private static final void onAddCategoryClick(PromotionCategoryDiscountFragment fragment, View view) {
    PromotionCategoryDiscountViewModel viewModel = fragment.getViewModel();
    ArrayList<CategoryDiscountItemVO> items = fragment.getAdapter().getItems();
    StoreCampaignTO campaign = fragment.getCampaignData();
    Intrinsics.checkNotNull(campaign);
    // Called before the rule is read below, so the category ids given to the selection page
    // reflect the rule as it stands after this call.
    viewModel.saveCategoryRules(items, campaign);
    DishCategorySelectFragment selectFragment =
        fragment.startPage(DishCategorySelectFragment.class, null);
    List<Long> categoryIdList = new ArrayList<>();
    OrderMultiDiscountRuleTO rule = fragment.getViewModel().getOrderMultiDiscountRule();
    Intrinsics.checkNotNull(rule);
    Iterator<OrderMultiDiscountElementRuleTO> iterator = rule.getElementRuleList().iterator();

    while (iterator.hasNext()) {
      categoryIdList.add(Long.valueOf(iterator.next().getCategoryId()));
    }

    selectFragment.setCategoryIds(categoryIdList);
    // Runs when the selection page returns its chosen categories.
    selectFragment.setCallback(selected -> onCategoriesSelected(selectFragment, fragment, selected));
  }

  // Rebuilds the element rules from the selected categories, keeping known discount rates
  private static final void onCategoriesSelected(
      DishCategorySelectFragment selectFragment,
      PromotionCategoryDiscountFragment fragment,
      List selected) {
    selectFragment.finishPage();
    // The rates must be collected before the element rule list is cleared below, because the map
    // is built from that same list.
    HashMap<Long, Integer> rateMap = new HashMap<>();
    OrderMultiDiscountRuleTO rule = fragment.getViewModel().getOrderMultiDiscountRule();
    if (rule != null) {
      Iterable<OrderMultiDiscountElementRuleTO> elementRuleList = rule.getElementRuleList();
      if (elementRuleList != null) {
        for (OrderMultiDiscountElementRuleTO elementRule : elementRuleList) {
          rateMap.put(elementRule.getCategoryId(), elementRule.getDiscountRate());
        }
      }
    }
    OrderMultiDiscountRuleTO currentRule = fragment.getViewModel().getOrderMultiDiscountRule();
    if (currentRule != null) {
      List<OrderMultiDiscountElementRuleTO> elementRuleList = currentRule.getElementRuleList();
      if (elementRuleList != null) {
        elementRuleList.clear();
      }
    }
    Intrinsics.checkNotNull(selected);
    // Rates carry over by category id. For example, an old rule with {12 → 80} and a selection of
    // 12 and 15 gives (12, 80) and (15, null), so newly added categories start without a rate.
    for (DishCategoryTO dishCategory : (List<DishCategoryTO>) selected) {
      OrderMultiDiscountRuleTO targetRule = fragment.getViewModel().getOrderMultiDiscountRule();
      Intrinsics.checkNotNull(targetRule);
      List<OrderMultiDiscountElementRuleTO> elementRuleList = targetRule.getElementRuleList();
      Number categoryId = dishCategory.categoryId;
      long categoryIdValue = categoryId.longValue();
      Integer discountRate = rateMap.get(dishCategory.categoryId);
      elementRuleList.add(new OrderMultiDiscountElementRuleTO(categoryIdValue, discountRate));
    }
    // Called only after the rule holds every selected category.
    fragment.getViewModel().buildCategoryDiscountItems();
  }

  private static final void onSaveClick(PromotionCategoryDiscountFragment fragment, View view) {
    // Repeated fast taps are ignored so that one tap does not submit twice.
    if (ClickGuard.isFastClick()) {
      return;
    }

    StoreCampaignTO campaign = fragment.getCampaignData();
    Intrinsics.checkNotNull(campaign);
    // Campaign fields are validated before the rates, and either failure ends the save.
    if (!fragment.validateCampaign(campaign)) {
      return;
    }

    if (!fragment.checkDiscountRates()) {
      return;
    }

    fragment.clearPoiRoleLimitIfNeeded();
    PromotionCategoryDiscountViewModel viewModel = fragment.getViewModel();
    int operateType = fragment.getOperateType();
    ArrayList<CategoryDiscountItemVO> items = fragment.getAdapter().getItems();
    StoreCampaignTO campaignData = fragment.getCampaignData();
    Intrinsics.checkNotNull(campaignData);
    viewModel.onCampaignOperation(operateType, items, campaignData);
  }
}
