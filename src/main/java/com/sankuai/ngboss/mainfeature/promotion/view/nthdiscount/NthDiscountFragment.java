/*
 * Drives the add, copy and edit screen for an Nth-item promotion (discount, reduce or special
 * price on the Nth item). onInitBusinessView inflates the binding, then registers binders, then
 * subscribes to the view model, then loads the campaign. A campaign emission refreshes the dish
 * list from the current rule's SKU and combo ids, and a dish emission rebuilds the rows and diffs
 * them into the shared items list. Saving runs onSaveClick, then validateCampaign, then
 * checkRules, then confirmAndSave, then submitCampaign. A discount below 10 detours through a
 * confirm dialog whose positive button resumes at confirmAndSave.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.BaseGoodsNthRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsNthDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsNthReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsNthSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.NthType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionNthDiscountViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CampaignInfoBinder;
import unnamed.CampaignInfoItem;
import unnamed.CampaignItemBinder;
import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DialogBuilder;
import unnamed.DiffUtilHelper;
import unnamed.DishDiffCallback;
import unnamed.DishExtensionHelper;
import unnamed.DishItemBinder;
import unnamed.DishSourceBase;
import unnamed.DishTitleBinder;
import unnamed.DishTitleItem;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EventTracker;
import kotlin.ranges.IntRange;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import unnamed.LogHolder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.NthDiscountBinding;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import kotlin.Unit;
import unnamed.VersionManager;

public final class NthDiscountFragment extends BasePromotionUpdateFragment<PromotionNthDiscountViewModel> {
  public NthDiscountFragment() {
  }

  /**
   * Assigned in onInitBusinessView before initView dereferences it, so nothing may touch it
   * earlier.
   */
  private NthDiscountBinding mBinding;

  @NotNull private MultiTypeAdapter adapter = new MultiTypeAdapter();

  /**
   * The same instance is handed to adapter.setItems, so refreshItems mutates it in place and it
   * must never be reassigned.
   */
  @NotNull private List<Object> items = new ArrayList();

  /**
   * Checks run in a fixed order: the range, then that dishes exist, then the low-discount prompt.
   * A rate of 5 passes the first two, opens the dialog and returns false, so onSaveClick stops and
   * saving continues only from the dialog.
   */
  private boolean checkDiscountRule(GoodsNthDiscountRuleTO rule, StoreCampaignTO campaignTO) {
    // 检查折扣值范围(0-99)
    Integer discountRate = rule.getDiscountRate();
    // Both ends are inclusive: 0 and 99 pass, 100 or a null rate fails, and so does the -1
    // placeholder set by initData.
    boolean isValid = discountRate != null && new IntRange(0, 99).contains(discountRate.intValue());
    if(!isValid) {
      reportValidationError();
      showToast("请输入0-99的数字");
      return false;
    }

    if(!checkDishes()) {
      return false;
    }

    // 二次确认超低折扣（低于10%）
    if(rule.getDiscountRate() < 10) {
      String message = "您的第N份折扣率为" + rule.getDiscountRate() + "%是" + intToPrice(rule.getDiscountRate()) + "折，折扣过低，请再次确认";
      showConfirmDialog(message,campaignTO);
      return false;
    }

    return true;
  }

  /**
   * The range is checked before dishes, so an out-of-range value shows only the range toast even
   * when no dishes are chosen.
   */
  private boolean checkReduceRule(GoodsNthReduceRuleTO rule) {
    // 检查减价金额范围(0.01-99999.99)
    if(!checkPriceRange(rule.getReduceValue())) {
      return false;
    }
    if(!checkDishes()) {
      return false;
    }

    // 减免金额不能大于当前菜品的最低销售价
    long lowestDishPrice = getLowestDishPrice(rule);
    // Both values are in the same minor unit. With a reduce value of 1500 and a lowest price of
    // 1200 the check rejects it. If no dish matches, the lowest price is Long.MAX_VALUE and it
    // passes.
    if(rule.getReduceValue() > lowestDishPrice) {
      EventTracker.trackEvent("b_eco_73eogwbm_mv", getPageCid());
      showToast("减免金额不能大于当前菜品的最低销售价" + NgPriceUtils.formatPrice(lowestDishPrice,"¥") + "元，请修改");
      return false;
    }

    return true;
  }

  private boolean checkRules(StoreCampaignTO campaignTO) {
    // The current rule is cast unchecked, and a null rule would fail at getThresholdCount below.
    BaseGoodsNthRuleTO rule = (BaseGoodsNthRuleTO) getViewModel().getCurrentRule();
    // 检查N的值(>=2)
    if(rule.getThresholdCount() < 2) {
      reportValidationError();
      showToast("请输入大于等于2的数字");
      return false;
    }

    // Each instanceof branch returns on its first failure. A rule of none of these three types is
    // accepted once N passes.
    if (rule instanceof GoodsNthDiscountRuleTO) {
      GoodsNthDiscountRuleTO discountRule = (GoodsNthDiscountRuleTO) rule;
      if (!checkDiscountRule(discountRule, campaignTO)) {
        return false;
      }
    }

    if (rule instanceof GoodsNthReduceRuleTO) {
      GoodsNthReduceRuleTO reduceRule = (GoodsNthReduceRuleTO) rule;
      if (!checkReduceRule(reduceRule)) {
        return false;
      }
    }

    if (rule instanceof GoodsNthSpecialRuleTO) {
      GoodsNthSpecialRuleTO specialRule = (GoodsNthSpecialRuleTO) rule;
      if (!checkSpecialRule(specialRule)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Only emptiness matters here, and duplicate ids still count as non-empty. This runs inside each
   * type-specific check, so the toast follows any earlier range failure.
   */
  private boolean checkDishes() {
    List<Long> ids = new ArrayList<>();
    List<DishExtensionInfoTO> dishes = getViewModel().getDishes();
    Collection<Long> idList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(dishes, 10));
    for (DishExtensionInfoTO dish : dishes) {
      idList.add(dish.getId());
    }
    ids.addAll(idList);
    boolean valid = !ids.isEmpty();
    if(!valid) {
      reportValidationError();
      showToast("请至少添加一个活动菜品");
    }
    return valid;
  }

  /**
   * Mirrors checkReduceRule: the range, then dishes, then the special price must not exceed the
   * lowest matched dish price.
   */
  private boolean checkSpecialRule(GoodsNthSpecialRuleTO rule) {
    // 检查优惠金额范围(0.01-99999.99)
    if(!checkPriceRange(rule.getSpecialPrice())) {
      return false;
    }

    if(!checkDishes()) {
      return false;
    }

    // 优惠指定金额不能大于当前菜品的最低销售价
    long lowestDishPrice = getLowestDishPrice(rule);
    if(rule.getSpecialPrice() > lowestDishPrice) {
      EventTracker.trackEvent("b_eco_jfs1ruz4_mv", getPageCid());
      showToast("优惠指定金额不能高于当前菜品的最低销售价" + NgPriceUtils.formatPrice(lowestDishPrice,"¥") + "元，请修改");
      return false;
    }

    return true;
  }

  /**
   * The notice appears only for a campaign that is not "same", has isCalRule set, and runs on a
   * version lacking BUY_PRESENT_SAME support. Its single button still submits, so the notice
   * informs but does not block.
   */
  private void confirmAndSave(StoreCampaignTO campaignTO) {
    if(!campaignTO.isSame() && campaignTO.isCalRule() && !VersionManager.INSTANCE.get().isSupport(VersionEnum.BUY_PRESENT_SAME)){
      DialogBuilder.create()
              .setMessage("门店收银机版本低于v5.14.10，不支持设置优惠最低价菜品")
              .setPositiveText("我知道了")
              .setOnPositiveClickListener(dialog -> {
                submitCampaign(campaignTO);
                dialog.dismiss();
              })
              .build(getContext()).show();
    } else {
      submitCampaign(campaignTO);
    }
  }

  /**
   * Takes the lowest price among the dishes matched by the rule's SKU and combo ids. Long.MAX_VALUE
   * stands for no match, so the caller's upper-bound check passes.
   */
  private long getLowestDishPrice(BaseGoodsNthRuleTO rule){
    List<DishExtensionInfoTO> dishExtensionInfoList = getViewModel().getDishesByIds(rule.getSkuIds(),rule.getComboIds());
    Collection<Long> prices = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(dishExtensionInfoList, 10));
    for (DishExtensionInfoTO dish : dishExtensionInfoList) {
      prices.add(dish.getPrice());
    }
    return prices.isEmpty() ? Long.MAX_VALUE : Collections.min(prices);
  }

  private void initData() {
    // With no store campaign, nothing is loaded, and the observers in initViewModel never get a
    // campaign from here.
    StoreCampaignTO campaignTO = getStoreCampaign();
    if (campaignTO == null) {
      return;
    }
    // Only the active type gets a placeholder, and only when its rule is missing. The -1 value
    // keeps a rule row for refreshItems and fails validation until the user enters one: -1 is
    // outside 0–99 and below the price minimum of 1.
    if(campaignTO.getType() == NthType.NTH_DISCOUNT.getCode() && campaignTO.getGoodsNthDiscountRule() == null){
      campaignTO.setGoodsNthDiscountRule(new GoodsNthDiscountRuleTO(-1));
    } else if (campaignTO.getType() == NthType.NTH_REDUCE.getCode() && campaignTO.getGoodsNthReduceRule() == null){
      campaignTO.setGoodsNthReduceRule(new GoodsNthReduceRuleTO(-1L));
    } else if (campaignTO.getType() == NthType.NTH_SPECIAL.getCode() && campaignTO.getGoodsNthSpecialRule() == null){
      campaignTO.setGoodsNthSpecialRule(new GoodsNthSpecialRuleTO(-1L));
    }

    // This runs after the placeholders, so the loaded campaign already carries a rule for its
    // type.
    getViewModel().loadCampaign(campaignTO);
  }

  private void initView() {
    // 注册适配器
    CampaignItemBinder campaignItemBinder = new CampaignItemBinder();
    campaignItemBinder.setOnNoticeListener(new PromotionEditCommonView.OnNoticeListener() {
      @Override
      public void onNotice() {
        // Position 1 is the rule row, because refreshItems always puts the campaign at 0 and the
        // current rule directly after it.
        accessAdapter(NthDiscountFragment.this).notifyItemChanged(1, "payload");
      }
    });
    adapter.register(StoreCampaignTO.class, campaignItemBinder);
    PromotionNthDiscountViewModel promotionNthDiscountViewModel =
            getViewModel();
    CampaignInfoBinder campaignInfoBinder = new CampaignInfoBinder(this, promotionNthDiscountViewModel);
    // The binder receives the operation type so it can tell add, copy and edit apart.
    campaignInfoBinder.setOperateType(getOperateType());
    adapter.register(CampaignInfoItem.class, campaignInfoBinder);
    adapter.register(DishTitleItem.class, new DishTitleBinder(view -> openDishSelect()));
    DishItemBinder dishItemBinder = new DishItemBinder();
    // Removal only updates the view model. Rows are rebuilt in refreshItems, driven by the dishes
    // LiveData observer.
    dishItemBinder.setOnRemoveListener(dish -> {
      getViewModel().removeDish(dish);
      return Unit.INSTANCE;
    });
    adapter.register(DishExtensionInfoTO.class, dishItemBinder);

    // The adapter reads this very list, which refreshItems later edits in place.
    adapter.setItems(items);

    // 设置RecyclerView
    mBinding.recyclerView.setAdapter(adapter);
    // 禁用RecyclerView默认动画
    mBinding.recyclerView.setItemAnimator(null);
    // This is registered before any rows exist, because refreshItems runs only from observers set
    // up after initView returns.
    adapter.register(EmptyItem.class, new EmptyItemBinder());
    mBinding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
  }

  private void initViewModel() {
    // 观察活动变化
    getViewModel().getCampaignLiveData().observe(this, campaign -> {
      if (campaign != null) {
        getViewModel().refreshDishes(getViewModel().getDishesByIds(getViewModel().getCurrentRule().getSkuIds(),getViewModel().getCurrentRule().getComboIds()));
      }
    });

    getViewModel().getDishesLiveData().observe(this, dishes -> refreshItems());
  }

  /**
   * 刷新列表
   */
  private void refreshItems() {
    // Row order is the campaign at 0, the active type's rule if one is present, a title with the
    // dish count, then the dishes or a single empty placeholder.
    StoreCampaignTO campaignTO = getViewModel().getCampaign();
    List<Object> newItems = new ArrayList<>();
    // 添加基本信息
    newItems.add(campaignTO);
    // 添加当前类型的规则
    if (campaignTO.getType() == NthType.NTH_DISCOUNT.getCode()) {
      GoodsNthDiscountRuleTO nthDiscountRule = campaignTO.getGoodsNthDiscountRule();
      if (nthDiscountRule != null) {
        newItems.add(nthDiscountRule);
      }
    } else if (campaignTO.getType() == NthType.NTH_REDUCE.getCode()) {
      GoodsNthReduceRuleTO nthReduceRule = campaignTO.getGoodsNthReduceRule();
      if (nthReduceRule != null) {
        newItems.add(nthReduceRule);
      }
    } else if (campaignTO.getType() == NthType.NTH_SPECIAL.getCode()) {
      GoodsNthSpecialRuleTO nthSpecialRule = campaignTO.getGoodsNthSpecialRule();
      if (nthSpecialRule != null) {
        newItems.add(nthSpecialRule);
      }
    }

    List<DishExtensionInfoTO> dishes = getViewModel().getDishes();
    newItems.add(new DishTitleItem("活动菜品(" + dishes.size() + ")"));
    BaseGoodsNthRuleTO originalRule = (BaseGoodsNthRuleTO) getViewModel().getCurrentRule();
    Integer originalDishCount = originalRule != null ? Integer.valueOf(originalRule.getDishCount()) : null;
    // The placeholder shows only when no dishes are loaded locally but the rule reports a nonzero
    // dish count. For example, 0 dishes with a count of 3 shows the message, while a count of 0
    // leaves only the title.
    if (dishes.isEmpty() && NumberUtils.compare(originalDishCount,0) != 0) {
      newItems.add(new EmptyItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"));
    } else {
      newItems.addAll(dishes);
    }

    // 计算差异并更新
    DiffUtilHelper.Result diffResult = DiffUtilHelper.calculateDiff(
        new DishDiffCallback(items, newItems), false);
    diffResult.dispatchUpdatesTo(adapter);
    items.clear();
    items.addAll(newItems);
    // The channel text is refreshed before row 0 is rebound, and the expand state goes in as the
    // payload.
    campaignTO.updateChannelStr();
    adapter.notifyItemChanged(0,campaignTO.getMoreExpand());
  }

  private void submitCampaign(StoreCampaignTO campaignTO) {
    // A null LiveData value is treated as an empty list before the dish check.
    List<DishExtensionInfoTO> dishes = getViewModel().getDishesLiveData().getValue();
    // 检查菜品
    if (!checkDishList(dishes == null ? new ArrayList<>() : dishes)) {
      return;
    }

    // COPY and ADD both save a new campaign, differing only in the copy flag. EDIT updates under
    // the original store campaign's id and silently does nothing if that campaign is null.
    if (getOperateType() == PromotionOperationType.COPY.getType()) {
      // 副本新增
      getViewModel().saveCampaign(campaignTO, true);
    } else if (getOperateType() == PromotionOperationType.EDIT.getType()) {
      // 修改
      StoreCampaignTO storeCampaign = getStoreCampaign();
      if (storeCampaign != null) {
        getViewModel().updateCampaign(storeCampaign.getCampaignId(), campaignTO);
      }
    } else if (getOperateType() == PromotionOperationType.ADD.getType()) {
      // 新增
      getViewModel().saveCampaign(campaignTO, false);
    } else {
      ELog.e("unkown type " + getOperateType());
    }
  }

  private void openDishSelect() {
    // The picker is started first, then configured on the returned instance.
    PromotionDishSelectFragment promotionDishSelectFragment = startPage(PromotionDishSelectFragment.class, new Bundle());
    promotionDishSelectFragment.setDishSource(new DishSourceBase (){
      @Override
      public DishCombineRequestBean getRequestBean() {
        DishFilterQuery dishFilterQuery = new DishFilterQuery();
        dishFilterQuery.showCanWeighGoods = 0;
        dishFilterQuery.showPriceChangeGoods = 0;
        dishFilterQuery.showOnlyComboOnlyGoods = 0;
        dishFilterQuery.showBox = 2;
        dishFilterQuery.showSide = 2;
        DishCombineRequestBean requestBean = new DishCombineRequestBean();
        requestBean.setOrQuery(dishFilterQuery);
        return requestBean;
      }

      @Override
      public DishFilterType getFilterType() {
        return DishFilterType.NO_FILTER;
      }

      @Override
      public List<Long> getSelectedIds() {
        // Reports the ids of the dishes already in the view model as the picker's selected set.
        List<Long> ids = DishExtensionHelper.INSTANCE.getIds(accessViewModel(NthDiscountFragment.this).getDishes());
      return ids;
      }

      @Override
      public DishLatitudeType getLatitudeType() {
        return DishLatitudeType.SKU;
      }

    });

    promotionDishSelectFragment.setOnDishSelectedListener(list -> {
      // The picker page closes before the selection is applied. A null selection becomes an empty
      // list, so setDishes then clears every dish.
      promotionDishSelectFragment.finishPage();
      List<DishExtensionInfoTO> dishes = null;
      if (list != null) {
        Collection<DishExtensionInfoTO> converted = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
        for (DishItemVO vo : (List<DishItemVO>) list) {
          converted.add(getViewModel().convertDish(vo));
        }
        dishes = CollectionUtils.toList(converted);
      }
      if (dishes == null) {
        dishes = new ArrayList<>();
      }
      getViewModel().setDishes(dishes);
      return Unit.INSTANCE;
    });
  }


  /**
   * Only the positive button has a handler. It goes straight to confirmAndSave without running the
   * rule checks again.
   */
  private void showConfirmDialog(String message,StoreCampaignTO campaignTO) {
    DialogBuilder.create()
            .setMessage(message)
            .setNegativeText("返回修改").setPositiveText("保存并创建")
            .setOnPositiveClickListener(dialog -> {
              dialog.dismiss();
              confirmAndSave(campaignTO);
            })
            .build(getContext()).show();

  }

  private boolean checkPriceRange(long price) {
    // The bounds are in minor units: 1 is shown as 0.01 and 9999999 as 99999.99, both inclusive.
    boolean valid = price >= 1L && price <= 9999999L;
    if(!valid) {
      showToast("请输入0.01-99999.99之间数字");
    }
    return valid;
  }

  @NotNull
  @Override
  protected StoreCampaignTO createDefaultCampaign() {
    // A new campaign defaults to the discount type with no period limit, empty dates and time
    // limits, and POS as the only channel, applied at APPLY_TIME. Its -1 rule fails the discount
    // check until the user edits it.
    StoreCampaignTO campaignTO = new StoreCampaignTO();
    campaignTO.setType(PromotionType.GOODS_NTH_DISCOUNT.getCode());
    campaignTO.setPeriodLimited(false);
    campaignTO.setStartDate("");
    campaignTO.setEndDate("");
    campaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList<>(), new ArrayList<>(), null));
    campaignTO.setChannelList(CollectionUtils.asList(PromotionChannelType.POS.getCode()));
    campaignTO.setChannelExecutionRuleList(CollectionUtils.asList(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), ExecutionType.APPLY_TIME.getValue())));
    campaignTO.setGoodsNthDiscountRule(new GoodsNthDiscountRuleTO(-1));
    return campaignTO;
  }

  public void onSaveClick() {
    // Rapid repeat taps are dropped before any validation runs.
    if (ClickGuard.isFastClick()) {
      return;
    }
    Collection<?> channelList = getViewModel().getCampaign().getChannelList();
    // Only an empty channel list stops the save, and only with a log entry, no toast. A null list
    // passes through.
    if(channelList != null && channelList.isEmpty()) {
      LogHolder.INSTANCE.e("请至少选择一个活动渠道");
      return;
    }
    StoreCampaignTO campaignTO = getViewModel().getCampaign();
    // 1. 校验活动层次信息
    if (!validateCampaign(campaignTO)) {
      return;
    }
    // 2. 检查第N份规则
    if (!checkRules(campaignTO)) {
      return;
    }

    // 3. 二次确认
    confirmAndSave(campaignTO);
  }

  @NotNull
  @Override
  protected PromotionNthDiscountViewModel obtainViewModel() {
    return ViewModelProviders.of(this).get(PromotionNthDiscountViewModel.class);
  }

  @NotNull
  @Override
  protected String getPageCid() {
    // This page id is also sent with the price-limit tracking events in checkReduceRule and
    // checkSpecialRule.
    return "c_eco_uhwwnyhe";
  }

  @NotNull
  @Override
  protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    super.onInitBusinessView(inflater, container);
    // The binding must exist before initView, the adapter before the observers, and the observers
    // before initData loads the campaign.
    mBinding = NthDiscountBinding.inflate(inflater, container, false);
    mBinding.setLifecycleOwner(this);
    initView();
    initViewModel();
    initData();
    View root = mBinding.getRoot();
    return root;
  }

  /**
   * Gives the anonymous listener in initView access to the private adapter.
   */
  public static MultiTypeAdapter accessAdapter(NthDiscountFragment fragment) {
      return fragment.adapter;
  }

  /**
   * Gives the dish source in openDishSelect access to the fragment's view model.
   */
  public static PromotionNthDiscountViewModel accessViewModel(NthDiscountFragment fragment) {
      return fragment.getViewModel();
  }
}
