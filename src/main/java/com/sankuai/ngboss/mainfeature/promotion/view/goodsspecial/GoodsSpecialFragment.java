/*
 * Runs the edit page for a special-price dish promotion: it builds a default campaign, shows it as
 * RecyclerView rows, lets the user pick dishes and set special prices, and submits the result.
 * Every step reads and writes the StoreCampaignTO from getStoreCampaign(), whose rule list and
 * extSkuMap/extComboMap are also handed to SpecialRuleItemBinder. onInitBusinessView must run
 * initData before initView, because refreshItems creates the adapter that initView registers
 * binders on. Rows keep a fixed order: campaign at position 0, purchase limit at 1, count header
 * at 2, then an optional column header or empty notice, then the rules. onPageReady chains checks
 * and confirmation dialogs before calling create or update on PromotionViewModel.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionDishStatus;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionStockSettingTipFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.CampaignItemBinder;
import unnamed.EmptyItem;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogBuilder;
import kotlin.collections.CollectionsKt;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.VersionManager;
import unnamed.AddButtonItem;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import unnamed.AddButtonBinder;
import unnamed.ClickGuard;
import unnamed.JsonUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.dfc;
import unnamed.LinkConfirmDialog;
import unnamed.PurchaseLimitBinder;
import unnamed.TipDialogBuilder;
import unnamed.SpecialRuleItemBinder;
import unnamed.ColumnHeaderBinder;
import unnamed.ColumnHeaderItem;
import unnamed.GoodsSpecialBinding;

/**
 * 特价菜品活动编辑页
 */
public final class GoodsSpecialFragment extends BasePromotionUpdateFragment<PromotionViewModel> {

    /**
     * Built once and added to every rebuilt row list; onRuleRemoved removes this same object from
     * the rows when no rule is left.
     */
    @NotNull
    private final ColumnHeaderItem columnHeader = new ColumnHeaderItem("名称", "价格", "特价");

    /** View Binding 管理 */
    private GoodsSpecialBinding binding;
    /** 列表的适配器 */
    private MultiTypeAdapter adapter;
    /** 列表特价规则项的绑定 */
    private SpecialRuleItemBinder ruleItemBinder;

    @NotNull
    @Override
    protected String getPageCid() {
        // Page id sent with click tracking events, for example the one in confirmLowPriceDishes.
        return "c_eco_bwonhbg1";
    }

    @NotNull
    @Override
    protected PromotionViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the PromotionViewModel to this fragment, so repeated
        // requests from the same fragment get the same instance.
        return ViewModelProviders.of(this).get(PromotionViewModel.class);
    }

    @NotNull
    @Override
    public StoreCampaignTO createDefaultCampaign() {
        // A new campaign has type 205, no period limit, empty start and end dates, an empty time
        // limit and an empty special rule list.
        StoreCampaignTO campaignTO = new StoreCampaignTO();
        campaignTO.setType(205);
        campaignTO.setPeriodLimited(false);
        campaignTO.setStartDate("");
        campaignTO.setEndDate("");
        campaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), null, 4, null));
        campaignTO.setGoodsSpecialRule(new GoodsSpecialRuleTO(new ArrayList()));
        // The channel list and the execution rule list start in step, each with one POS entry,
        // whose execution rule is APPLY_TIME.
        campaignTO.setChannelList(CollectionsKt.mutableListOf(new Integer[]{PromotionChannelType.POS.getCode()}));
        campaignTO.setChannelExecutionRuleList(CollectionsKt.mutableListOf(new ChannelExecutionRule[]{new ChannelExecutionRule(
                PromotionChannelType.POS.getCode(),
                ExecutionType.APPLY_TIME.getValue()
        )}));
        return campaignTO;
    }

    @Override
    public void onPageReady() {
        // Drops taps that ClickGuard reports as too fast, so one save press cannot start two
        // submissions.
        if (ClickGuard.isFastClick()) {
            return;
        }

        // The steps run in order and each can end the pass: a failed check returns early, and a
        // step that opens a dialog also returns, leaving submission to that dialog's confirm
        // button.
        if (!checkElementRules()) {
            return;
        }

        // submitCampaign is handed over as a callback; a false result ends this pass here.
        if (!checkPurchaseLimit(() -> {
            submitCampaign();
            return Unit.INSTANCE;
        })) {
            return;
        }

        // Returns true when it has opened the weighed-dish dialog; confirming that dialog calls
        // submitCampaign through onRepeatDishConfirmed, so on that path the low-price check below
        // is not run.
        if (checkRepeatedComboLimit()) {
            return;
        }

        // Returns false both when the user must confirm low prices in a dialog and when there is
        // no context to show one.
        if (!confirmLowPriceDishes()) {
            return;
        }

        // Reached only when every check passes without opening a dialog.
        submitCampaign();
    }

    // ==================== Data Validation 数据校验 ====================

    /**
     * 校验商品规则
     */
    private boolean checkElementRules() {
        // A null campaign is validated as an empty StoreCampaignTO rather than skipped, so
        // validateCampaign always receives an object.
        StoreCampaignTO campaignTO = getStoreCampaign();
        if (campaignTO == null) {
            campaignTO = new StoreCampaignTO();
        }

        if (!validateCampaign(campaignTO)) {
            return false;
        }

        // A missing campaign, rule or rule list all count as an empty list, which fails below with
        // the 请设置特价菜品 toast.
        StoreCampaignTO campaign = getStoreCampaign();
        List<GoodsSpecialElementRuleTO> list;
        if (campaign == null) {
            list = new ArrayList();
        } else {
            GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
            list = goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null;
            if (list == null) {
                list = new ArrayList();
            }
        }

        if (CollectionUtils.isEmpty(list)) {
            reportValidationError();
            showToast("请设置特价菜品");
            return false;
        }

        // Only a null price fails; any number, zero included, passes here, and the price floor is
        // checked later in confirmLowPriceDishes.
        for (GoodsSpecialElementRuleTO elementRule : list) {
            if (elementRule.getSpecialPrice() == null) {
                reportValidationError();
                showToast("请填写特价价格");
                return false;
            }
        }

        return true;
    }

    /**
     * 优惠价格过低确认
     */
    private boolean confirmLowPriceDishes() {
        // Rules and the sku extension map fall back to empty collections, so a missing campaign
        // produces no warnings and returns true.
        StoreCampaignTO campaign = getStoreCampaign();
        List<GoodsSpecialElementRuleTO> list;
        if (campaign == null) {
            list = new ArrayList();
        } else {
            GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
            list = goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null;
            if (list == null) {
                list = new ArrayList();
            }
        }

        ArrayList<String> arrayList = new ArrayList<>();
        StoreCampaignTO campaign1 = getStoreCampaign();
        HashMap<Long, DishExtensionInfoTO> map;
        if (campaign1 == null) {
            map = new HashMap<>();
        } else {
            map = campaign1.getExtSkuMap();
            if (map == null) {
                map = new HashMap<>();
            }
        }

        // Each rule is compared with one tenth of its goods price, read through the sku extension
        // map. Example: a goods price of 5000 gives a floor of 500.0; a special price of 400
        // compares below it and the dish is listed, while 500 or a null price is not listed.
        for (GoodsSpecialElementRuleTO goodsSpecialElementRuleTO : list) {
            Long specialPrice = goodsSpecialElementRuleTO.getSpecialPrice();
            // 特价低于原价一折时需要确认
            int result = 1;
            if (specialPrice != null) {
                result = Double.compare(specialPrice.longValue(),
                        goodsSpecialElementRuleTO.getGoodsPriceLong(map) * 0.1);
            }
            if (result < 0) {
                arrayList.add("[" + goodsSpecialElementRuleTO.getGoodsName(map) + "]优惠价格¥" + goodsSpecialElementRuleTO.getGoodsDiscountPrice());
            }
        }

        if (CollectionUtils.isEmpty(arrayList)) {
            return true;
        }

        // Without a context no dialog can be built, so the save stops here instead of going ahead
        // unconfirmed.
        if (getContext() == null) {
            return false;
        }

        // Entries are joined with 、 and the last one carries the closing warning; two dishes A and
        // B give "[A]…、[B]…，优惠价格过低，请再次确认".
        String str = "";
        for (String str2 : arrayList) {
            if (Intrinsics.areEqual(CollectionsKt.last(arrayList), str2)) {
                str = str + str2 + "，优惠价格过低，请再次确认";
            } else {
                str = str + str2 + "、";
            }
        }

        EventTracker.trackClick("b_eco_78nba82c_mc", getPageCid());
        // The positive button goes on to submitCampaign through onSaveConfirmed, and the link
        // opens the stock-setting tip page through onStockTipClicked.
        LinkConfirmDialog.Builder builder = LinkConfirmDialog.Companion.builder().setContent(str)
                .setTip("优惠价格过低推荐设置菜品沽清，限制优惠菜品整体销售数量")
                .setLinkText("查看如何设置沽清")
                .setNegativeText("返回修改")
                .setPositiveText("保存并创建")
                .setOnPositiveClick(this::onSaveConfirmed)
                .setOnLinkClick(this::onStockTipClicked);

        Context context = getContext();
        Intrinsics.checkNotNull(context);

        builder.build(context).show();

        // False after showing the dialog as well; submission then depends on the user's choice in
        // it.
        return false;
    }

    /**
     * Returns true when a dialog was opened and onPageReady must stop. It runs only when a
     * purchase limit is present and isLimit() is true, then looks for the first rule without a
     * comboId whose sku extension has canWeight equal to 1. Example: limit on with rules for sku 7
     * (canWeight 1) and combo 9 opens the dialog; with the limit off, or canWeight null or 0, it
     * returns false and saving goes on.
     */
    private boolean checkRepeatedComboLimit() {
        StoreCampaignTO campaign = getStoreCampaign();
        PurchaseLimitTO purchaseLimit = campaign != null ? campaign.getPurchaseLimit() : null;
        boolean isLimited = purchaseLimit != null && purchaseLimit.isLimit();
        if (!isLimited) {
            return false;
        }

        StoreCampaignTO campaign2 = getStoreCampaign();
        if (campaign2 != null) {
            GoodsSpecialRuleTO goodsSpecialRule = campaign2.getGoodsSpecialRule();
            if (goodsSpecialRule != null) {
                List<GoodsSpecialElementRuleTO> elementRuleList = goodsSpecialRule.getElementRuleList();
                if (elementRuleList != null) {
                    for (GoodsSpecialElementRuleTO goodsSpecialElementRuleTO : elementRuleList) {
                        if (goodsSpecialElementRuleTO.getComboId() == null) {
                            StoreCampaignTO campaign3 = getStoreCampaign();
                            Map<Long, ? extends DishExtensionInfoTO> extSkuMap = campaign3 != null ? campaign3.getExtSkuMap() : null;
                            DishExtensionInfoTO dishExtensionInfoTO = extSkuMap != null ? extSkuMap.get(goodsSpecialElementRuleTO.getSkuId()) : null;
                            boolean isCanWeight;
                            // A missing extension entry or a canWeight other than 1 counts as not
                            // weighed.
                            if (dishExtensionInfoTO != null) {
                                Integer canWeight = dishExtensionInfoTO.getCanWeight();
                                isCanWeight = true;
                                if (!(canWeight != null && canWeight.intValue() == 1)) {
                                    isCanWeight = false;
                                }
                            }
                            else {
                                isCanWeight = false;
                            }
                            if (isCanWeight) {
                                DialogBuilder.create()
                                .setContent("当前活动中的称重菜不限购，请再次确认")
                                .setNegativeText("返回修改").setPositiveText("确认并保存")
                                .setOnPositiveClick(this::onRepeatDishConfirmed)
                                .build(getContext()).show();
                                // Only one dialog is shown, for the first weighed dish found.
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gathers the extension info of every chosen single item and combo for checkDishList, then
     * creates or updates the campaign through the view model; a false from checkDishList sends
     * nothing.
     */
    private void submitCampaign() {
        List<DishExtensionInfoTO> list;
        StoreCampaignTO campaign = getStoreCampaign();
        if (campaign == null) {
            list = new ArrayList();
        } else {
            GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
            List<GoodsSpecialElementRuleTO> list2 = goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null;
            if (list2 == null) {
                list2 = new ArrayList();
            }

            // Rules whose skuId has no entry in the map are left out of this list rather than
            // failing the submit.
            ArrayList arrayList2 = new ArrayList();
            Iterator<GoodsSpecialElementRuleTO> iterator = list2.iterator();
            while (iterator.hasNext()) {
                GoodsSpecialElementRuleTO next = iterator.next();
                StoreCampaignTO campaign3 = getStoreCampaign();
                Map<Long, ? extends DishExtensionInfoTO> extSkuMa = campaign3 != null ? campaign3.getExtSkuMa() : null;
                DishExtensionInfoTO dishExtensionInfoTO = extSkuMa != null ? extSkuMa.get(next.getSkuId()) : null;
                if (dishExtensionInfoTO != null) {
                    arrayList2.add(dishExtensionInfoTO);
                }
            }

            List list3 = CollectionsKt.toMutableList(arrayList2);
            list = list3 != null ? list3 : new ArrayList<>();
        }

        StoreCampaignTO campaign4 = getStoreCampaign();
        List list4;
        if (campaign4 == null) {
            list4 = new ArrayList();
        } else {
            GoodsSpecialRuleTO goodsSpecialRule = campaign4.getGoodsSpecialRule();
            List<GoodsSpecialElementRuleTO> list2 = goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null;
            if (list2 == null) {
                list2 = new ArrayList();
            }

            // The same rule list is walked a second time, now looking up each comboId in the combo
            // map.
            ArrayList arrayList2 = new ArrayList();
            Iterator<GoodsSpecialElementRuleTO> iterator = list2.iterator();
            while (iterator.hasNext()) {
                GoodsSpecialElementRuleTO next = iterator.next();
                StoreCampaignTO campaign5 = getStoreCampaign();
                Map<Long, ? extends DishExtensionInfoTO> extComboMa = campaign5 != null ? campaign5.getExtComboMa() : null;
                DishExtensionInfoTO dishExtensionInfoTO = extComboMa != null ? extComboMa.get(next.getComboId()) : null;
                if (dishExtensionInfoTO != null) {
                    arrayList2.add(dishExtensionInfoTO);
                }
            }

            List list5 = CollectionsKt.toMutableList(arrayList2);
            list4 = list5 != null ? list5 : new ArrayList<>();
        }

        // Single items come first, followed by combos, in the list given to checkDishList.
        list.addAll(list4);

        if (!checkDishList(list)) {
            return;
        }

        clearPoiRoleLimit();

        // ADD and COPY both create a new campaign, with the flag telling the view model which one
        // it is; any other operate type updates the existing campaign by its id. A null campaign
        // sends nothing.
        if (getOperateType() == PromotionOperationType.ADD.getType() || getOperateType() == PromotionOperationType.COPY.getType()) {
            StoreCampaignTO campaign7 = getStoreCampaign();
            if (campaign7 != null) {
                boolean isCopy = getOperateType() == PromotionOperationType.COPY.getType();
                getViewModel().createCampaign(campaign7, isCopy);
            }
        } else {
            StoreCampaignTO campaign7 = getStoreCampaign();
            if (campaign7 != null) {
                getViewModel().updateCampaign(campaign7.getCampaignId(), campaign7);
            }
        }
    }

    // ==================== UI Events 交互事件 ====================

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // initData must come before initView: refreshItems inside initData creates the adapter,
        // and initView would hit the uninitialized-property check if it ran first.
        super.onInitBusinessView(layoutInflater, viewGroup);
        binding = GoodsSpecialBinding.inflate(layoutInflater, viewGroup, false);
        GoodsSpecialBinding vb = binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            vb = null;
        }
        vb.Z(this);

        GoodsSpecialBinding vb2 = binding;
        if (vb2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            vb2 = null;
        }
        vb2.setFragment(this);

        initData();
        initView();

        GoodsSpecialBinding vb3 = binding;
        if (vb3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            vb3 = null;
        }
        return vb3.getRoot();
    }

    /**
     * Static entry used by the add button listener in initView to open the dish picker.
     */
    public static final void addDishes(GoodsSpecialFragment goodsSpecialFragment) {
        goodsSpecialFragment.pickDishes();
    }

    /**
     * Only rules whose dish is still EFFECTIVE are passed to the picker as the current selection;
     * rules for missing or other-status dishes are left out.
     */
    private final void pickDishes() {
        List<GoodsSpecialElementRuleTO> list;
        StoreCampaignTO campaign = getStoreCampaign();
        if (campaign == null) {
            list = new ArrayList();
        } else {
            GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
            List<GoodsSpecialElementRuleTO> list2 = goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null;
            if (list2 == null) {
                list2 = new ArrayList();
            }
            list = filterValidRules(list2);
        }
        openDishPicker(list);
    }

    /**
     * Effective single items come first, then effective combos; the list is newly built, so addAll
     * does not touch the campaign's own list.
     */
    private final List<GoodsSpecialElementRuleTO> filterValidRules(List<GoodsSpecialElementRuleTO> list) {
        List<GoodsSpecialElementRuleTO> filtered = filterSkuRules(list);
        List<GoodsSpecialElementRuleTO> comboRules = filterComboRules(list);
        filtered.addAll(comboRules);
        return filtered;
    }

    /**
     * Keeps a rule only when the sku extension map has an entry for its skuId with a non-null
     * status equal to EFFECTIVE. Example: skus 1 and 2 with statuses EFFECTIVE and another value
     * keep only the rule for sku 1; a rule with no entry is dropped.
     */
    private final List<GoodsSpecialElementRuleTO> filterSkuRules(List<GoodsSpecialElementRuleTO> list) {
        ArrayList arrayList = new ArrayList();
        for (GoodsSpecialElementRuleTO goodsSpecialElementRuleTO : list) {
            StoreCampaignTO campaign = getStoreCampaign();
            Map<Long, ? extends DishExtensionInfoTO> map;
            if (campaign == null) {
                map = new HashMap<>();
            } else {
                map = campaign.getExtSkuMap();
                if (map == null) {
                    map = new HashMap<>();
                }
            }

            DishExtensionInfoTO dishExtensionInfoTO = map.get(goodsSpecialElementRuleTO.getSkuId());
            GoodsSpecialElementRuleTO ruleTO;
            if (dishExtensionInfoTO != null && dishExtensionInfoTO.getStatus() != null) {
                Integer status = dishExtensionInfoTO.getStatus();
                PromotionDishStatus promotionDishStatus = PromotionDishStatus.EFFECTIVE;
                if (status != null && status.intValue() == promotionDishStatus.getStatus()) {
                    ruleTO = goodsSpecialElementRuleTO;
                } else {
                    ruleTO = null;
                }
            } else {
                ruleTO = null;
            }

            if (ruleTO != null) {
                arrayList.add(ruleTO);
            }
        }
        return CollectionsKt.toMutableList(arrayList);
    }

    /**
     * Same filter over the combo map keyed by comboId. A kept rule is the same object as in the
     * campaign list and gets its spuId overwritten with the extension's spuId, which
     * SpecialDishSource then reports as the selected id.
     */
    private final List<GoodsSpecialElementRuleTO> filterComboRules(List<GoodsSpecialElementRuleTO> list) {
        ArrayList arrayList = new ArrayList();
        for (GoodsSpecialElementRuleTO goodsSpecialElementRuleTO : list) {
            StoreCampaignTO campaign = getStoreCampaign();
            Map<Long, ? extends DishExtensionInfoTO> map;
            if (campaign == null) {
                map = new HashMap<>();
            } else {
                map = campaign.getExtComboMap();
                if (map == null) {
                    map = new HashMap<>();
                }
            }

            DishExtensionInfoTO dishExtensionInfoTO = map.get(goodsSpecialElementRuleTO.getComboId());
            GoodsSpecialElementRuleTO ruleTO;
            if (dishExtensionInfoTO != null && dishExtensionInfoTO.getStatus() != null) {
                Integer status = dishExtensionInfoTO.getStatus();
                PromotionDishStatus promotionDishStatus = PromotionDishStatus.EFFECTIVE;
                if (status != null && status.intValue() == promotionDishStatus.getStatus()) {
                    ruleTO = goodsSpecialElementRuleTO;
                } else {
                    ruleTO = null;
                }
            } else {
                ruleTO = null;
            }

            if (ruleTO != null) {
                ruleTO.setSpuId(dishExtensionInfoTO.getSpuId());
                arrayList.add(ruleTO);
            }
        }
        return CollectionsKt.toMutableList(arrayList);
    }

    /**
     * Opens the picker page with the current selection. When a selection comes back, the page
     * closes and the rule list, both extension maps and the adapter rows are rebuilt from the
     * picked dishes; a null selection only closes the page.
     */
    private final void openDishPicker(List<GoodsSpecialElementRuleTO> list) {
        PromotionDishSelectFragment startPage = startPage(PromotionDishSelectFragment.class, null);
        startPage.setProvider(createDishProvider(list));
        startPage.setOnDishSelectedListener(selectedDishes -> {
            startPage.finishPage();
            ArrayList arrayList = new ArrayList();
            List<GoodsSpecialElementRuleTO> arrayList2 = new ArrayList<>();
            HashMap<Long, DishExtensionInfoTO> hashMap = new HashMap<>();
            HashMap<Long, DishExtensionInfoTO> hashMap2 = new HashMap<>();
            if (selectedDishes != null) {
                for (DishItemVO dishItemVO : selectedDishes) {
                    // Every picked dish gets a fresh extension entry marked EFFECTIVE, built from
                    // the picker's item, so earlier entries for the same sku are replaced rather
                    // than merged.
                    DishExtensionInfoTO dishExtensionInfoTO = new DishExtensionInfoTO(dishItemVO.skuId);
                    dishExtensionInfoTO.setName(dishItemVO.name);
                    dishExtensionInfoTO.setMultiSpec(StringUtils.isEmpty(dishItemVO.specName) ? 0 : 1);
                    dishExtensionInfoTO.setPrice(dishItemVO.price);
                    dishExtensionInfoTO.setSpecName(dishItemVO.allSpecName);
                    dishExtensionInfoTO.setStatus(PromotionDishStatus.EFFECTIVE.getStatus());
                    dishExtensionInfoTO.setDishType(dishItemVO.type);
                    dishExtensionInfoTO.setSaleStatus(dishItemVO.saleStatus);
                    dishExtensionInfoTO.setCanWeight(dishItemVO.canWeight);
                    // All dishes, combos included, enter hashMap here; classifyDish then also puts
                    // combos into hashMap2, so combos end up in both maps while hashMap2 holds
                    // combos only.
                    hashMap.put(dishItemVO.skuId, dishExtensionInfoTO);
                    // New rules start with no special price; restoreSpecialPrices fills in prices
                    // kept from the previous list.
                    GoodsSpecialElementRuleTO goodsSpecialElementRuleTO = new GoodsSpecialElementRuleTO(dishItemVO.skuId, null);
                    classifyDish(dishItemVO, goodsSpecialElementRuleTO, hashMap2, dishExtensionInfoTO, hashMap);
                    arrayList2.add(goodsSpecialElementRuleTO);
                }
                SpecialRuleItemBinder ruleBinder = ruleItemBinder;
                if (ruleBinder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRuleItemBinder");
                    ruleBinder = null;
                }
                // The rule binder is handed the same two maps that are stored on the campaign
                // below.
                ruleBinder.setSkuMap(hashMap);
                SpecialRuleItemBinder ruleBinder2 = ruleItemBinder;
                if (ruleBinder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRuleItemBinder");
                    ruleBinder2 = null;
                }
                ruleBinder2.setComboMap(hashMap2);

                // Must run before setElementRuleList, because it reads the old rule list from the
                // campaign to find the prices to carry over.
                restoreSpecialPrices(arrayList2);
                StoreCampaignTO campaign = getStoreCampaign();
                GoodsSpecialRuleTO goodsSpecialRule = campaign != null ? campaign.getGoodsSpecialRule() : null;
                if (goodsSpecialRule != null) {
                    goodsSpecialRule.setElementRuleList(arrayList2);
                }

                StoreCampaignTO campaign2 = getStoreCampaign();
                if (campaign2 != null) {
                    campaign2.setExtSkuMap(hashMap);
                }
                StoreCampaignTO campaign3 = getStoreCampaign();
                if (campaign3 != null) {
                    campaign3.setExtComboMap(hashMap2);
                }
                StoreCampaignTO campaign4 = getStoreCampaign();
                // Throws if there is no campaign; position 0 of the rows is always the campaign.
                Intrinsics.checkNotNull(campaign4);
                arrayList.add(campaign4);

                StoreCampaignTO campaign5 = getStoreCampaign();
                PurchaseLimitTO purchaseLimit = campaign5 != null ? campaign5.getPurchaseLimit() : null;
                // Position 1 holds the purchase limit or an empty PurchaseLimitTO;
                // openPurchaseLimitPage replaces this position.
                arrayList.add(purchaseLimit != null ? purchaseLimit : new PurchaseLimitTO());
                // Position 2 is the count header that onRuleRemoved replaces; the column header is
                // added only when at least one rule follows it.
                arrayList.add(buildSpecialPriceHeader(arrayList2));
                if (arrayList2.size() > 0) {
                    arrayList.add(columnHeader);
                }
                arrayList.addAll(arrayList2);
                MultiTypeAdapter multiTypeAdapter = adapter;
                if (multiTypeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    multiTypeAdapter = null;
                }
                multiTypeAdapter.j(arrayList);

                MultiTypeAdapter multiTypeAdapter2 = adapter;
                if (multiTypeAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    multiTypeAdapter2 = null;
                }
                multiTypeAdapter2.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * 套餐记入套餐映射（hashMap），其余商品记入单品映射（hashMap2）
     */
    private final void classifyDish(DishItemVO dishItemVO, GoodsSpecialElementRuleTO goodsSpecialElementRuleTO, HashMap<Long, DishExtensionInfoTO> hashMap, DishExtensionInfoTO dishExtensionInfoTO, HashMap<Long, DishExtensionInfoTO> hashMap2) {
        // Combo test is by dish type: a combo rule drops its skuId and takes the dish's skuId as
        // comboId plus its spuId, which the extension also takes. Other dishes are put again,
        // under the same key, into the sku map where the caller has already stored them.
        if (dishItemVO.type == DishType.COMBO.getType()) {
            goodsSpecialElementRuleTO.setComboId(dishItemVO.skuId);
            goodsSpecialElementRuleTO.setSpuId(dishItemVO.spuId);
            goodsSpecialElementRuleTO.setSkuId(null);
            hashMap.put(dishItemVO.skuId, dishExtensionInfoTO);
            dishExtensionInfoTO.setSpuId(dishItemVO.spuId);
        } else {
            hashMap2.put(dishItemVO.skuId, dishExtensionInfoTO);
        }
    }

    /**
     * 把已填写的特价带到重新选择后的规则上
     */
    private final void restoreSpecialPrices(List<GoodsSpecialElementRuleTO> list) {
        // Maps each old rule's id (skuId, or else comboId) to its special price, then sets each
        // new rule's price from that map by the same id. Example: old sku 11 at 800 and combo 20
        // at 1500; picking sku 11, sku 12 and combo 20 gives prices 800, null and 1500.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        StoreCampaignTO campaign = getStoreCampaign();
        List<GoodsSpecialElementRuleTO> list2;
        if (campaign == null) {
            list2 = new ArrayList();
        } else {
            GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
            List<GoodsSpecialElementRuleTO> list3 = goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null;
            if (list3 == null) {
                list3 = new ArrayList();
            }
            list2 = list3;
        }

        for (GoodsSpecialElementRuleTO goodsSpecialElementRuleTO : list2) {
            Long skuId = goodsSpecialElementRuleTO.getSkuId();
            if (skuId == null) {
                skuId = goodsSpecialElementRuleTO.getComboId();
            }
            // An old rule with neither id is stored under key 0.
            linkedHashMap.put(skuId != null ? (long)skuId : 0L, goodsSpecialElementRuleTO.getSpecialPrice());
        }
        for (GoodsSpecialElementRuleTO goodsSpecialElementRuleTO2 : list) {
            Long skuId2 = goodsSpecialElementRuleTO2.getSkuId();
            if (skuId2 == null) {
                skuId2 = goodsSpecialElementRuleTO2.getComboId();
            }
            // A new rule with neither id looks up null and gets a null price.
            goodsSpecialElementRuleTO2.setSpecialPrice((Long) linkedHashMap.get(skuId2));
        }
    }

    /**
     * Wraps the filtered selection so the picker can mark which dishes are already chosen.
     */
    private final DishSource createDishProvider(List<GoodsSpecialElementRuleTO> list) {
        return new SpecialDishSource(list);
    }

    /**
     * Walks the rule list with its own iterator, finding each rule's extension in the sku map by
     * skuId, or in the combo map by comboId for combos, and hands both to removeIfInvalid. Because
     * the live iterator of the campaign's list is passed, any removal through it shrinks that
     * list, which refreshItems inspects afterwards. Missing maps become empty ones, so lookups
     * then give null.
     */
    private final void loadExtraInfo(List<GoodsSpecialElementRuleTO> list) {
        Iterator<GoodsSpecialElementRuleTO> iterator = list.iterator();
        StoreCampaignTO campaign = getStoreCampaign();
        Map<Long, ? extends DishExtensionInfoTO> extSkuMap = campaign != null ? campaign.getExtSkuMap() : null;
        if (extSkuMap == null) {
            extSkuMap = new HashMap<>();
        }

        StoreCampaignTO campaign2 = getStoreCampaign();
        Map<Long, ? extends DishExtensionInfoTO> extComboMap = campaign2 != null ? campaign2.getExtComboMap() : null;
        if (extComboMap == null) {
            extComboMap = new HashMap<>();
        }

        while (true) {
            DishExtensionInfoTO dishExtensionInfoTO;
            if (iterator.hasNext()) {
                GoodsSpecialElementRuleTO next = iterator.next();
                if (next.getComboId() == null) {
                    dishExtensionInfoTO = (DishExtensionInfoTO) extSkuMap.get(next.getSkuId());
                    getViewModel().removeIfInvalid(dishExtensionInfoTO, iterator);
                } else {
                    Long comboId = next.getComboId();
                    DishExtensionInfoTO dishExtensionInfoTO2 = extComboMap.get(comboId != null ? (long)comboId : 0L);
                    dishExtensionInfoTO = dishExtensionInfoTO2;
                    getViewModel().removeIfInvalid(dishExtensionInfoTO, iterator);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Makes sure the campaign has a rule object before it is bound to the layout with setRule;
     * with a null campaign nothing is created and the binding gets null. Then refreshItems builds
     * the adapter that initView uses.
     */
    private void initData() {
        StoreCampaignTO campaign = getStoreCampaign();
        if ((campaign != null ? campaign.getGoodsSpecialRule() : null) == null) {
            StoreCampaignTO campaign2 = getStoreCampaign();
            if (campaign2 != null) {
                campaign2.setGoodsSpecialRule(new GoodsSpecialRuleTO(new ArrayList()));
            }
        }
        GoodsSpecialBinding vb = binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            vb = null;
        }
        StoreCampaignTO campaign3 = getStoreCampaign();
        vb.setRule(campaign3 != null ? campaign3.getGoodsSpecialRule() : null);

        getStoreCampaign();
        refreshItems();
    }

    /**
     * The header text carries the rule count, so 3 rules give 特价菜品(3). The flag passed is true
     * when VersionManager reports GOODS_SPECIAL_WEIGHT as unsupported, and containsCombo is set
     * when any rule has a comboId.
     */
    private final AddButtonItem buildSpecialPriceHeader(List<GoodsSpecialElementRuleTO> list) {
        AddButtonItem addButtonItem = new AddButtonItem("特价菜品(" + list.size() + ")", false, null, null, !VersionManager.Companion.getInstance().isSupported(VersionEnum.GOODS_SPECIAL_WEIGHT), 12, null);
        addButtonItem.setContainsCombo(hasComboRule(list));
        return addButtonItem;
    }
    /**
     * True at the first rule with a comboId; an empty list gives false.
     */
    private final boolean hasComboRule(List<GoodsSpecialElementRuleTO> list) {
        for (GoodsSpecialElementRuleTO t : list) {
            if (t.getComboId() != null) {
                return true;
            }
        }
        return false;
    }
    /**
     * Builds the rows in the fixed order campaign, purchase limit, count header, then either an
     * empty notice or the column header and the rules. A new adapter is created on each call, so
     * binders registered on an older one are not carried over; only initView registers them.
     */
    private final void refreshItems() {
        ArrayList arrayList = new ArrayList();

        StoreCampaignTO campaign = getStoreCampaign();
        // Throws when there is no campaign, so this must not run before one exists.
        Intrinsics.checkNotNull(campaign);
        arrayList.add(campaign);

        StoreCampaignTO campaign2 = getStoreCampaign();
        PurchaseLimitTO purchaseLimit = campaign2 != null ? campaign2.getPurchaseLimit() : null;
        arrayList.add(purchaseLimit != null ? purchaseLimit : new PurchaseLimitTO());

        StoreCampaignTO campaign3 = getStoreCampaign();
        List<GoodsSpecialElementRuleTO> list;
        if (campaign3 == null) {
            list = new ArrayList();
        } else {
            GoodsSpecialRuleTO goodsSpecialRule = campaign3.getGoodsSpecialRule();
            List<GoodsSpecialElementRuleTO> list2 = goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null;
            if (list2 == null) {
                list2 = new ArrayList();
            }
            list = list2;
        }

        // Emptiness is recorded before loadExtraInfo because that call may remove rules; a list
        // that had rules and lost all of them shows the headquarters notice, while a list empty
        // from the start shows only the header.
        boolean hadRules = list.isEmpty() ^ true;
        loadExtraInfo(list);
        arrayList.add(buildSpecialPriceHeader(list));
        if (list.isEmpty() && hadRules) {
            arrayList.add(new EmptyItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"));
        } else if (list.size() > 0) {
            arrayList.add(columnHeader);
            arrayList.addAll(list);
        }
        adapter = new MultiTypeAdapter();
        adapter.j(arrayList);
    }

    /**
     * Registers a binder for each row type on the adapter from refreshItems and attaches it to the
     * RecyclerView, so it must run after initData.
     */
    private final void initView() {
        MultiTypeAdapter multiTypeAdapter = adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter = null;
        }
        multiTypeAdapter.h(StoreCampaignTO.class, new CampaignItemBinder());
        MultiTypeAdapter multiTypeAdapter2 = adapter;
        if (multiTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter2 = null;
        }
        AddButtonBinder addButtonBinder = new AddButtonBinder();
        addButtonBinder.setListener(new AddButtonBinder.Listener() {
            @Override
            public void onLowVersionClick() {
                // The tip shows the current app version next to the fixed version string passed
                // with it.
                String str = VersionManager.Companion.getInstance().getAppVersion();
                TipDialogBuilder.create().setButtonText(ResourceUtils.getString(R.string.ng_i_know)).setOnButtonClick(dialog -> {
                    dialog.dismiss();
                }).setContent(ResourceUtils.formatString(R.string.ng_promotion_low_version_tips_with_weight, str, "5.11.10")).build(GoodsSpecialFragment.this.getContext()).show();
            }

            @Override
            public void onAddClick() {
                GoodsSpecialFragment.addDishes(GoodsSpecialFragment.this);
            }
        });
        // The upgrade guide shown from this binder is always the one for
        // PROMOTION_SPECIAL_DISH_COMBO.
        addButtonBinder.setOnUpgradeClick(it -> {
            VersionManager.Companion.getInstance().showUpgradeGuide(this, VersionEnum.PROMOTION_SPECIAL_DISH_COMBO);
            return Unit.INSTANCE;
        });
        Unit unit = Unit.INSTANCE;
        multiTypeAdapter2.h(AddButtonItem.class, addButtonBinder);
        SpecialRuleItemBinder ruleBinder = new SpecialRuleItemBinder();
        ruleItemBinder = ruleBinder;
        StoreCampaignTO campaign = getStoreCampaign();
        // The binder starts with the campaign's maps, or with empty maps not stored on the
        // campaign; openDishPicker later hands it new maps.
        HashMap<Long, DishExtensionInfoTO> extSkuMap = campaign != null ? campaign.getExtSkuMap() : null;
        if (extSkuMap == null) {
            extSkuMap = new HashMap<>();
        }
        ruleBinder.setSkuMap(extSkuMap);
        SpecialRuleItemBinder ruleBinder2 = ruleItemBinder;
        if (ruleBinder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleItemBinder");
            ruleBinder2 = null;
        }
        StoreCampaignTO campaign2 = getStoreCampaign();
        HashMap<Long, DishExtensionInfoTO> extComboMap = campaign2 != null ? campaign2.getExtComboMap() : null;
        if (extComboMap == null) {
            extComboMap = new HashMap<>();
        }
        ruleBinder2.setComboMap(extComboMap);
        SpecialRuleItemBinder ruleBinder3 = ruleItemBinder;
        if (ruleBinder3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleItemBinder");
            ruleBinder3 = null;
        }
        // After a rule row is removed, the rule objects still found among the adapter's rows
        // become the campaign's rule list, the column header is dropped when none are left, and
        // the count header at position 2 is rebuilt.
        ruleBinder3.setOnRuleRemoved(removedId -> {
            ArrayList arrayList = new ArrayList();
            MultiTypeAdapter multiTypeAdapter3 = adapter;
            if (multiTypeAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                multiTypeAdapter3 = null;
            }
            // Only rule rows are kept; the campaign, limit and header rows are skipped by the type
            // test.
            for (Object obj : multiTypeAdapter3.c()) {
                if (obj instanceof GoodsSpecialElementRuleTO) {
                    arrayList.add(obj);
                }
            }
            StoreCampaignTO campaign3 = getStoreCampaign();
            GoodsSpecialRuleTO goodsSpecialRule = campaign3 != null ? campaign3.getGoodsSpecialRule() : null;
            if (goodsSpecialRule != null) {
                goodsSpecialRule.setElementRuleList(arrayList);
            }
            if (arrayList.size() == 0) {
                MultiTypeAdapter multiTypeAdapter4 = adapter;
                if (multiTypeAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    multiTypeAdapter4 = null;
                }
                List<?> items = multiTypeAdapter4.c();
                dfc.a(items).remove(columnHeader);
            }
            MultiTypeAdapter multiTypeAdapter5 = adapter;
            if (multiTypeAdapter5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                multiTypeAdapter5 = null;
            }
            List<?> items2 = multiTypeAdapter5.c();
            List newItems = CollectionsKt.toMutableList(items2);
            // Guards the case of fewer than three rows, since the count header sits at position 2.
            if (newItems.size() >= 3) {
                newItems.set(2, buildSpecialPriceHeader(arrayList));
                MultiTypeAdapter multiTypeAdapter6 = adapter;
                if (multiTypeAdapter6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    multiTypeAdapter6 = null;
                }
                multiTypeAdapter6.j(newItems);
                MultiTypeAdapter multiTypeAdapter7 = adapter;
                if (multiTypeAdapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    multiTypeAdapter7 = null;
                }
                multiTypeAdapter7.notifyItemChanged(2);
            }
        });

        MultiTypeAdapter multiTypeAdapter3 = adapter;
        if (multiTypeAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter3 = null;
        }
        SpecialRuleItemBinder ruleBinder4 = ruleItemBinder;
        if (ruleBinder4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleItemBinder");
            ruleBinder4 = null;
        }
        multiTypeAdapter3.h(GoodsSpecialElementRuleTO.class, ruleBinder4);

        MultiTypeAdapter multiTypeAdapter4 = adapter;
        if (multiTypeAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter4 = null;
        }
        multiTypeAdapter4.h(ColumnHeaderItem.class, new ColumnHeaderBinder());

        MultiTypeAdapter multiTypeAdapter5 = adapter;
        if (multiTypeAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter5 = null;
        }
        // The limit row opens openPurchaseLimitPage; its upgrade click shows the guide for
        // whichever version value the binder passes in.
        PurchaseLimitBinder limitBinder = new PurchaseLimitBinder(false);
        limitBinder.setOnLimitClick(this::openPurchaseLimitPage);
        limitBinder.setOnUpgradeClick(ve -> {
            VersionManager.Companion.getInstance().showUpgradeGuide(this, ve);
            return Unit.INSTANCE;
        });
        multiTypeAdapter5.h(PurchaseLimitTO.class, limitBinder);

        MultiTypeAdapter multiTypeAdapter6 = adapter;
        if (multiTypeAdapter6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter6 = null;
        }
        multiTypeAdapter6.h(EmptyItem.class, new EmptyItemBinder());

        GoodsSpecialBinding vb = binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            vb = null;
        }
        RecyclerView recyclerView = vb.recyclerView;
        MultiTypeAdapter multiTypeAdapter7 = adapter;
        if (multiTypeAdapter7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter7 = null;
        }
        recyclerView.setAdapter(multiTypeAdapter7);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Item animations are off, so rows replaced in place change without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /**
     * Sends the current purchase limit to PromotionLimitFragment as JSON under the purchaseLimit
     * key. The returned limit is stored on the campaign and replaces position 1 of the rows before
     * the page closes. Returns Unit so it fits setOnLimitClick as a method reference.
     */
    private final Unit openPurchaseLimitPage() {
        EventTracker.trackClick("b_eco_8ri2jcny_mc", BasePromotionUpdateFragment.Companion.getCid(PromotionType.GOODS_SPECIAL.getCode()));
        Bundle bundle = new Bundle();
        StoreCampaignTO campaign = getStoreCampaign();
        bundle.putString("purchaseLimit", JsonUtils.toJson(campaign != null ? campaign.getPurchaseLimit() : null));
        Unit unit = Unit.INSTANCE;
        final PromotionLimitFragment startPage = startPage(PromotionLimitFragment.class, bundle);
        startPage.setLimitCallback(limitTO -> {
            StoreCampaignTO campaign2 = getStoreCampaign();
            if (campaign2 != null) {
                campaign2.setPurchaseLimit(limitTO);
            }
            MultiTypeAdapter multiTypeAdapter = adapter;
            if (multiTypeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                multiTypeAdapter = null;
            }
            List<?> items = multiTypeAdapter.c();
            List newItems = CollectionsKt.toMutableList(items);
            // Guards against fewer than two rows; the limit always sits at position 1.
            if (newItems.size() >= 2) {
                newItems.set(1, limitTO);
                MultiTypeAdapter multiTypeAdapter2 = adapter;
                if (multiTypeAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    multiTypeAdapter2 = null;
                }
                multiTypeAdapter2.j(newItems);
                MultiTypeAdapter multiTypeAdapter3 = adapter;
                if (multiTypeAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    multiTypeAdapter3 = null;
                }
                multiTypeAdapter3.notifyItemChanged(1);
            }
            startPage.finishPage();
            return Unit.INSTANCE;
        });
        return unit;
    }

    /**
     * Positive button of the low-price dialog: dismisses it and submits, without re-running the
     * checks onPageReady already ran.
     */
    private void onSaveConfirmed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        submitCampaign();
    }

    /**
     * Link of the low-price dialog: closes it and opens the stock-setting tip page without saving.
     */
    private void onStockTipClicked(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        startPage(PromotionStockSettingTipFragment.class, null);
    }

    /**
     * Positive button of the weighed-dish dialog; it submits without the low-price check that
     * onPageReady would have run next.
     */
    private void onRepeatDishConfirmed(Dialog dialog) {
        dialog.dismiss();
        submitCampaign();
    }
}
