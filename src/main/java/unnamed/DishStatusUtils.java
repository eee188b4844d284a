/*
 * Turns a promotion campaign's rules into a flat list of display rows, and turns dish status codes
 * into display text and yes-or-no checks. Each append method reads one rule kind, mostly from the
 * view model's current campaign. It appends header objects to a caller-owned List<Object>, then
 * hands the rule's resolved dishes to appendDishesOrTip, which adds either the dish rows or a
 * single tip row. The header counts come from getValidDishCount, which keeps them equal to the
 * number of dish rows appendDishesOrTip adds. The static helpers look a dish id up in a
 * caller-supplied map of DishExtensionInfoTO records and compare its status and sale status with
 * CouponStatus and SaleStatus codes. No method keeps state between calls; rows of either family,
 * DishViewModel or DishItemBase, are read through dishOf.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.AddOnDishCount;
import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.OrderFullPresentElementRuleVO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTipsVO;
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import com.sankuai.ngboss.mainfeature.promotion.model.BaseRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.BuyGiftType;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule;
import com.sankuai.ngboss.mainfeature.promotion.model.Goods;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageBargainViewModel;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceRuleItemVO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsSpecialViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.GoodsBuyAdditionItem;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialDishItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * Holds no fields besides INSTANCE, so calls never interact through shared state. The private
 * constructor makes INSTANCE the only object; instance methods are reached through it, and static
 * ones are also exposed as JVM statics.
 */
public final class DishStatusUtils {
    /**
     * The single instance. The append loops call through it, and callers use it to reach the
     * non-static filtering and counting methods.
     */
    @NotNull
    public static final DishStatusUtils INSTANCE = new DishStatusUtils();

    /**
     * The dish record of a row of either row family (DishViewModel or the Kotlin DishItemBase).
     */
    private static DishExtensionInfoTO dishOf(Object row) {
        // Any row that is not a DishItemBase is cast to DishViewModel, so a row of any third type
        // throws ClassCastException. The generic methods below accept any element type and rely on
        // this cast.
        return row instanceof DishItemBase ? ((DishItemBase) row).getDish() : ((DishViewModel) row).getDish();
    }

    /**
     * The names of the dishes of a rule, joined by "、", e.g. for "折扣菜品(a、b)".
     */
    public static String formatDishList(@NotNull List<? extends DishViewModel> dishList) {
        // An empty list yields "". Otherwise the separator goes only before the second and later
        // names, e.g. names a, b, c give "a、b、c".
        StringBuilder names = new StringBuilder();
        for (DishViewModel dish : dishList) {
            names.append(names.length() > 0 ? "、" : "").append(dish.getDisplayName());
        }
        return names.toString();
    }

    /**
     * Builds the scope section that closes several order and goods rules. A category-type rule
     * resolves its category ids; any other type resolves its SKU and combo ids to dish view
     * models.
     */
    private final void appendScopeDishes(List<Object> list, BaseRuleTO ruleTO, PromotionViewModel viewModel) {
        List<Object> dishes = new ArrayList<>();
        if (ruleTO.getDishType() == SelectDishTypeEnum.CATEGORY_TYPE.getCode()) {
            dishes.addAll(viewModel.getCategoryBaseList(ruleTO.getCategoryIdList()));
        } else {
            dishes.addAll(viewModel.getDishAndComboVOList(ruleTO.getSkuIdList(), ruleTO.getComboIdList()));
        }
        // The header's count is the size of everything resolved, deleted or not-issued dishes
        // included; it is not the filtered count that getValidDishCount gives. The entries are
        // collected first so the header, added before them, can carry that count.
        list.add(new SelectDishVO(ruleTO.getGoodsLimit().getScope(), ruleTO.getDishType(), dishes.size(), getScopeText(ruleTO)));
        list.addAll(dishes);
    }

    /**
     * Appends the issued dishes when any dish is effective, otherwise a tip explaining why none can be shown.
     */
    private final <T> void appendDishesOrTip(List<T> list, List<Object> target) {
        // An empty dish list adds nothing, not even a tip, so the section is left with its header
        // alone.
        if (list.isEmpty()) {
            return;
        }
        // The checks run in priority order. If any dish is EFFECTIVE, the dishes are listed;
        // failing that, any UN_ISSUED dish gives the not-issued tip, and any UN_EFFECTIVE dish
        // gives the no-valid-dishes tip. Anything else gives the all-deleted tip. E.g. statuses
        // [UN_ISSUED, UN_EFFECTIVE] give the not-issued tip.
        boolean hasEffective = false;
        for (T dish : list) {
            Integer status = dishOf(dish).getStatus();
            int iCode = CouponStatus.EFFECTIVE.getCode();
            if (status != null && status.intValue() == iCode) {
                hasEffective = true;
                break;
            }
        }
        if (hasEffective) {
            // Only UN_ISSUED dishes are dropped here, so deleted or invalid dishes are still
            // listed beside the effective ones. E.g. [EFFECTIVE, DELETED, UN_ISSUED] appends two
            // rows.
            target.addAll(filterNotUnIssuedDishes(list));
            return;
        }
        boolean hasUnIssued = false;
        for (T dish : list) {
            Integer status = dishOf(dish).getStatus();
            int iCode = CouponStatus.UN_ISSUED.getCode();
            if (status != null && status.intValue() == iCode) {
                hasUnIssued = true;
                break;
            }
        }
        if (hasUnIssued) {
            target.add(new PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"));
            return;
        }
        boolean hasUnEffective = false;
        for (T dish : list) {
            Integer status = dishOf(dish).getStatus();
            int iCode = CouponStatus.UN_EFFECTIVE.getCode();
            if (status != null && status.intValue() == iCode) {
                hasUnEffective = true;
                break;
            }
        }
        if (hasUnEffective) {
            target.add(new PromotionDishUnEffectiveItem("促销活动中无有效菜品"));
            return;
        }
        // Reached when no dish has EFFECTIVE, UN_ISSUED or UN_EFFECTIVE status, which includes
        // lists where every status is null or another code.
        target.add(new PromotionDishUnEffectiveItem("促销活动菜品已全部被删除"));
    }

    /**
     * Returns sale-state text only for a dish whose status is EFFECTIVE. START_SEAL_ONTIME yields
     * that enum's own description and STOP_SEAL a fixed stopped-sale text. Every other pair yields
     * "", never null.
     */
    @JvmStatic
    @NotNull
    public static final String getSealStatusDescription(int couponStatus, int saleStatus) {
        int iCode = CouponStatus.EFFECTIVE.getCode();
        String description = "";
        if (couponStatus == iCode) {
            SaleStatus startSealOnTime = SaleStatus.START_SEAL_ONTIME;
            if (saleStatus == startSealOnTime.getCode()) {
                description = startSealOnTime.getDescription();
            } else if (saleStatus == SaleStatus.STOP_SEAL.getCode()) {
                description = "停售";
            }
        }
        return description;
    }

    /**
     * An id missing from the map yields "". A null status or sale status is replaced by 0 before
     * the codes are compared.
     */
    @JvmStatic
    @NotNull
    public static final String getDishSealStatusText(long dishId, @NotNull HashMap<Long, DishExtensionInfoTO> dishMap) {
        DishExtensionInfoTO dishExtensionInfoTO = dishMap.get(Long.valueOf(dishId));
        String sealStatusDescription = dishExtensionInfoTO != null ? getSealStatusDescription(NgBoxUtils.intOrDefault(dishExtensionInfoTO.getStatus(), 0), NgBoxUtils.intOrDefault(dishExtensionInfoTO.getSaleStatus(), 0)) : null;
        return sealStatusDescription == null ? "" : sealStatusDescription;
    }

    /**
     * Only DELETED and UN_EFFECTIVE produce text. EFFECTIVE, UN_ISSUED and any other code give "",
     * which the has and should-show checks read as "nothing to show".
     */
    @JvmStatic
    @NotNull
    public static final String getStatusText(int couponStatus) {
        String str = "";
        if (couponStatus == CouponStatus.DELETED.getCode()) {
            str = "已删除";
        } else if (couponStatus == CouponStatus.UN_EFFECTIVE.getCode()) {
            str = "已失效";
        }
        return str;
    }

    /**
     * Same lookup as getDishSealStatusText, but through getStatusText; a missing id or an
     * unmatched status gives "".
     */
    @JvmStatic
    @NotNull
    public static final String getDishStatusText(long dishId, @NotNull HashMap<Long, DishExtensionInfoTO> dishMap) {
        DishExtensionInfoTO dishExtensionInfoTO = dishMap.get(Long.valueOf(dishId));
        String statusText = dishExtensionInfoTO != null ? getStatusText(NgBoxUtils.intOrDefault(dishExtensionInfoTO.getStatus(), 0)) : null;
        return statusText == null ? "" : statusText;
    }

    /**
     * The first extra line of a dish cell: the dish's status text (deleted or invalid), as
     * getDishStatusText gives it.
     */
    @JvmStatic
    @NotNull
    public static final String getFirstExtensionText(long dishId, @Nullable HashMap<Long, DishExtensionInfoTO> dishMap) {
        // A null map is treated like a map without the dish, so both the text and
        // hasFirstExtension report nothing.
        return dishMap == null ? "" : getDishStatusText(dishId, dishMap);
    }

    @JvmStatic
    public static final boolean hasFirstExtension(long dishId, @Nullable HashMap<Long, DishExtensionInfoTO> dishMap) {
        // Derived from the text itself, so visibility can never disagree with the text shown.
        return !getFirstExtensionText(dishId, dishMap).isEmpty();
    }

    /**
     * The second extra line of a dish cell: the dish's sale state text (sold out or stopped), as
     * getDishSealStatusText gives it.
     */
    @JvmStatic
    @NotNull
    public static final String getSecondExtensionText(long dishId, @Nullable HashMap<Long, DishExtensionInfoTO> dishMap) {
        return dishMap == null ? "" : getDishSealStatusText(dishId, dishMap);
    }

    @JvmStatic
    public static final boolean hasSecondExtension(long dishId, @Nullable HashMap<Long, DishExtensionInfoTO> dishMap) {
        // True exactly when getSecondExtensionText is non-empty, which needs an EFFECTIVE dish
        // with a matching sale status.
        return !getSecondExtensionText(dishId, dishMap).isEmpty();
    }

    /**
     * Whether a dish row shows its status text: only when getDishStatusText has one (deleted or
     * invalid).
     */
    @JvmStatic
    public static final boolean shouldShowStatus(long dishId, @NotNull HashMap<Long, DishExtensionInfoTO> dishMap) {
        // Unlike the extension checks, the map here must not be null.
        return !getDishStatusText(dishId, dishMap).isEmpty();
    }

    /**
     * The hint under a special-price row: the dish's sale state text (sold out or stopped), as
     * getDishSealStatusText gives it.
     */
    @JvmStatic
    @NotNull
    public static final String getSpecialHint(long dishId, @Nullable HashMap<Long, DishExtensionInfoTO> dishMap) {
        // Gives the same text as getSecondExtensionText; a null map yields "".
        return dishMap == null ? "" : getDishSealStatusText(dishId, dishMap);
    }

    @JvmStatic
    public static final boolean isSpecialHintVisible(long dishId, @Nullable HashMap<Long, DishExtensionInfoTO> dishMap) {
        // Visible only when getSpecialHint returns non-empty text.
        return !getSpecialHint(dishId, dishMap).isEmpty();
    }

    /**
     * Keeps the list order and only rows whose record status equals EFFECTIVE; a null status is
     * dropped.
     */
    private final <T extends DishViewModel> List<T> filterEffectiveDishes(List<T> dishList) {
        Collection<T> effectiveDishes = new ArrayList<>();
        for (T dish : dishList) {
            Integer status = dish.getDish().getStatus();
            int iCode = CouponStatus.EFFECTIVE.getCode();
            boolean z = status != null && status.intValue() == iCode;
            if (z) {
                effectiveDishes.add(dish);
            }
        }
        return CollectionUtils.toList(effectiveDishes);
    }

    /**
     * Same rule as filterEffectiveDishes, applied to bare extension records.
     */
    private final List<DishExtensionInfoTO> filterEffectiveExtensions(List<DishExtensionInfoTO> dishList) {
        Collection<DishExtensionInfoTO> arrayList = new ArrayList<>();
        for (DishExtensionInfoTO dish : dishList) {
            boolean z = true;
            Integer status = dish.getStatus();
            int iCode = CouponStatus.EFFECTIVE.getCode();
            if (status == null || status.intValue() != iCode) {
                z = false;
            }
            if (z) {
                arrayList.add(dish);
            }
        }
        return CollectionUtils.toList(arrayList);
    }

    /**
     * Goods full-reduce rules take the alternate scope label resource; every other rule kind takes
     * the default one.
     */
    private final String getScopeText(BaseRuleTO ruleTO) {
        if (ruleTO instanceof GoodsFullReduceRuleTO) {
            return ResourceUtils.getString(R.string.ng_applicable_scope_of_dishes2);
        }
        return ResourceUtils.getString(R.string.ng_applicable_scope_of_dishes);
    }

    /**
     * False for an id absent from the map; otherwise the answer comes from isSellable with the
     * record's two status codes.
     */
    @JvmStatic
    public static final boolean isEffectiveForSale(long dishId, @NotNull HashMap<Long, DishExtensionInfoTO> dishMap) {
        DishExtensionInfoTO dishExtensionInfoTO = dishMap.get(Long.valueOf(dishId));
        return dishExtensionInfoTO != null ? isSellable(dishExtensionInfoTO.getStatus(), dishExtensionInfoTO.getSaleStatus()) : false;
    }

    /**
     * A price-change flag of exactly 1 decides at once. Any other flag, null included, falls
     * through to isAvailableStatus, which is false for EFFECTIVE and UN_ISSUED records. E.g. flag
     * 0 with status EFFECTIVE gives false.
     */
    @JvmStatic
    public static final boolean isPriceChangeable(long dishId, @NotNull HashMap<Long, DishExtensionInfoTO> dishMap) {
        DishExtensionInfoTO dishExtensionInfoTO = dishMap.get(Long.valueOf(dishId));
        if (dishExtensionInfoTO == null) {
            return false;
        }
        Integer priceChangeSupport = dishExtensionInfoTO.getPriceChangeSupport();
        if (priceChangeSupport != null && priceChangeSupport.intValue() == 1) {
            return true;
        }
        return isAvailableStatus(dishExtensionInfoTO.getStatus());
    }

    /**
     * For each element rule, appends a header, then that rule's free dishes or a tip, and closes
     * with the rule's scope section. The header carries the rule's 1-based number, the repeatable
     * flag, the number of element rules and the valid count of its free dishes.
     */
    public final void appendOrderFullFree(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        OrderFullFreeRuleTO orderFullFreeRuleTO = viewModel.getCurrentCampaign().getOrderFullFreeRuleTO();
        int index = 0;
        for (OrderFullPresentElementRuleTO orderFullPresentElementRuleTO : orderFullFreeRuleTO.getElementRuleList()) {
            // nextIndex is the 1-based number given to the header. The check on index throws once
            // the 0-based index wraps negative past Integer.MAX_VALUE.
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            // Free items are resolved from SKU ids alone; the combo id list passed is empty.
            List<DishViewModel> freeDishes = viewModel.getDishAndComboVOList(orderFullPresentElementRuleTO.getFreeSkuIdList(), new ArrayList<>());
            list.add(new OrderFullPresentElementRuleVO(nextIndex, orderFullFreeRuleTO.getRepeatable(), orderFullFreeRuleTO.getElementRuleList().size(), INSTANCE.getValidDishCount(freeDishes), orderFullPresentElementRuleTO));
            INSTANCE.appendDishesOrTip(freeDishes, list);
            index = nextIndex;
        }
        // The scope section comes once, after every element rule, not once per rule.
        appendScopeDishes(list, orderFullFreeRuleTO, viewModel);
    }

    /**
     * The rule's type value is added as a row by itself. Element rules become FullReduceRuleItemVO
     * rows with no dish list of their own, and only the scope section lists dishes.
     */
    public final void appendOrderFullReduce(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        OrderFullReduceRuleTO orderFullReduceRuleTO = viewModel.getCurrentCampaign().getOrderFullReduceRuleTO();
        list.add(orderFullReduceRuleTO.getType());
        for (OrderFullReduceElementRuleTO orderFullReduceElementRuleTO : orderFullReduceRuleTO.getElementRuleList()) {
            list.add(new FullReduceRuleItemVO(orderFullReduceRuleTO.getRepeatable(), orderFullReduceElementRuleTO));
        }
        appendScopeDishes(list, orderFullReduceRuleTO, viewModel);
    }

    /**
     * Three parts in order: the rule object as its own row, a title with the valid dish count, and
     * the dishes or a tip.
     */
    public final void appendGoodsBuySingleFree(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        GoodsBuySingleFreeRuleTO goodsBuySingleFreeRuleTO = viewModel.getCurrentCampaign().getGoodsBuySingleFreeRuleTO();
        list.add(goodsBuySingleFreeRuleTO);
        List<DishViewModel> dishes = viewModel.getDishAndComboVOList(goodsBuySingleFreeRuleTO.getSkuIdList(), goodsBuySingleFreeRuleTO.getComboIdList());
        list.add(new PromotionTitleItem(getValidDishCount(dishes)));
        appendDishesOrTip(dishes, list);
    }

    /**
     * A campaign without a goods discount rule adds nothing. Otherwise the view model groups the
     * element rules into items, each of which carries its own dish list.
     */
    public final void appendGoodsDiscount(@NotNull List<Object> list, @NotNull GoodsDiscountViewModel viewModel) {
        GoodsDiscountRuleTO goodsDiscountRule = viewModel.getCurrentCampaign().getGoodsDiscountRule();
        if (goodsDiscountRule == null) {
            return;
        }
        List<GoodsDiscountRuleItem> ruleItems = viewModel.buildGroupedRules(goodsDiscountRule.getElementRuleList());
        if (ListUtils.isNotEmpty(ruleItems)) {
            // rules are numbered from 1 only when there is more than one
            int ruleNumber = ruleItems.size() > 1 ? 1 : 0;
            int index = 0;
            for (GoodsDiscountRuleItem goodsDiscountRuleItem : ruleItems) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }
                // With one item, ruleNumber stays 0 and the label is just "规则". With three items
                // the labels run "规则1", "规则2", "规则3".
                list.add(new StringBuilder().append("规则").append(ruleNumber == 0 ? "" : (Object) Integer.valueOf(ruleNumber)).toString());
                list.add(goodsDiscountRuleItem);
                // ruleItems.get(index) is the current item, because index tracks the loop
                // position.
                INSTANCE.appendDishesOrTip(ruleItems.get(index).getDishList(), list);
                ruleNumber++;
                index = nextIndex;
            }
        }
    }

    /**
     * Follows the same shape as appendOrderFullFree, using reduce SKU ids and a
     * GoodsFullReduceElementRuleVO header. Its scope section takes the alternate label from
     * getScopeText.
     */
    public final void appendGoodsFullReduce(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        GoodsFullReduceRuleTO goodsFullReduceRuleTO = viewModel.getCurrentCampaign().getGoodsFullReduceRuleTO();
        int index = 0;
        for (GoodsFullReduceElementRuleTO goodsFullReduceElementRuleTO : goodsFullReduceRuleTO.getElementRuleList()) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            List<DishViewModel> reduceDishes = viewModel.getDishAndComboVOList(goodsFullReduceElementRuleTO.getReduceSkuIdList(), new ArrayList<>());
            list.add(new GoodsFullReduceElementRuleVO(nextIndex, goodsFullReduceRuleTO.getRepeatable(), goodsFullReduceRuleTO.getElementRuleList().size(), INSTANCE.getValidDishCount(reduceDishes), goodsFullReduceElementRuleTO));
            INSTANCE.appendDishesOrTip(reduceDishes, list);
            index = nextIndex;
        }
        appendScopeDishes(list, goodsFullReduceRuleTO, viewModel);
    }

    /**
     * Appends each element rule of the full special rule, followed by the rows resolved from its
     * goods; unlike the full-free and full-reduce sections, no scope section follows.
     */
    public final void appendGoodsPackageBargain(@NotNull List<Object> list, @NotNull GoodsPackageBargainViewModel viewModel) {
        int index = 0;
        for (ElementRule elementRule : viewModel.getCurrentCampaign().getGoodsFullSpecialRuleTO().getElementRuleList()) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            // Bargain rules get the 0-based index, unlike the 1-based header numbers in the
            // full-free and full-reduce sections.
            list.add(new GoodsPackageBargainRule(elementRule, index, null, 4, null));
            // Goods are split by which id they carry. A goods with both a SKU id and a combo id
            // lands in both lists, and one with neither id lands in neither.
            Collection<Goods> skuGoods = new ArrayList<>();
            for (Goods goods : elementRule.getGoodsList()) {
                if (goods.getSkuId() != null) {
                    skuGoods.add(goods);
                }
            }
            List<Goods> skuGoodsList = CollectionUtils.toList(skuGoods);
            Collection<Goods> comboGoods = new ArrayList<>();
            for (Goods goods : elementRule.getGoodsList()) {
                if (goods.getComboId() != null) {
                    comboGoods.add(goods);
                }
            }
            // The resolved targets go through a raw List, and appendDishesOrTip reads them with
            // dishOf, so each must be a DishItemBase or a DishViewModel.
            List targets = CollectionUtils.toList(viewModel.collectTargets(skuGoodsList, CollectionUtils.toList(comboGoods)));
            INSTANCE.appendDishesOrTip(targets, list);
            index = nextIndex;
        }
    }

    /**
     * Every element rule becomes a SelectItem with its description. Afterwards one dish title and
     * one dish list are added for the whole rule, because the SKU and combo lists belong to the
     * rule and not to each element.
     */
    public final void appendGoodsPackageDiscount(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        GoodsPackageDiscountRuleTO goodsPackageDiscountRuleTO = viewModel.getCurrentCampaign().getGoodsPackageDiscountRuleTO();
        int size = goodsPackageDiscountRuleTO.getElementRuleList().size();
        int index = 0;
        for (GoodsPackageDiscountElementRuleTO goodsPackageDiscountElementRuleTO : goodsPackageDiscountRuleTO.getElementRuleList()) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            // With exactly one element rule, null is passed instead of the 0-based index; with
            // three rules the indexes passed are 0, 1 and 2.
            list.add(new SelectItem(goodsPackageDiscountRuleTO.getSameGoodsDiscount(), size == 1 ? null : Integer.valueOf(index), goodsPackageDiscountElementRuleTO.getRuleDescribe()));
            index = nextIndex;
        }
        List<DishViewModel> dishes = viewModel.getDishAndComboVOList(goodsPackageDiscountRuleTO.getSkuList(), goodsPackageDiscountRuleTO.getComboList());
        list.add(goodsPackageDiscountRuleTO.getDishNumTitle(getValidDishCount(dishes)));
        appendDishesOrTip(dishes, list);
    }

    /**
     * Same layout as appendGoodsPackageDiscount, but a null element list is tolerated. In that
     * case size is 0, no SelectItem is added, and the dish title and list still follow.
     */
    public final void appendGoodsPackageReduce(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        GoodsPackageReduceRuleTO goodsPackageReduceRuleTO = viewModel.getCurrentCampaign().getGoodsPackageReduceRuleTO();
        List<GoodsPackageReduceElementRuleTO> elementRuleList = goodsPackageReduceRuleTO.getElementRuleList();
        int size = elementRuleList != null ? elementRuleList.size() : 0;
        List<GoodsPackageReduceElementRuleTO> elementRuleList2 = goodsPackageReduceRuleTO.getElementRuleList();
        if (elementRuleList2 != null) {
            int index = 0;
            for (GoodsPackageReduceElementRuleTO goodsPackageReduceElementRuleTO : elementRuleList2) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }
                Boolean sameGoodsDiscount = goodsPackageReduceRuleTO.getSameGoodsDiscount();
                // A null same-goods flag is passed as true.
                list.add(new SelectItem(sameGoodsDiscount != null ? sameGoodsDiscount.booleanValue() : true, size == 1 ? null : Integer.valueOf(index), goodsPackageReduceElementRuleTO.getRuleDishStr()));
                index = nextIndex;
            }
        }
        List<DishViewModel> dishes = viewModel.getDishAndComboVOList(goodsPackageReduceRuleTO.getSkuList(), goodsPackageReduceRuleTO.getComboList());
        list.add(goodsPackageReduceRuleTO.getDishNumTitle(getValidDishCount(dishes)));
        appendDishesOrTip(dishes, list);
    }

    /**
     * Mirrors appendGoodsPackageReduce for the package special rule, including the null handling
     * of the element list and of the same-goods flag.
     */
    public final void appendGoodsPackageSpecial(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        GoodsPackageSpecialRuleTO goodsPackageSpecialRuleTO = viewModel.getCurrentCampaign().getGoodsPackageSpecialRuleTO();
        List<GoodsPackageSpecialElementRuleTO> elementRuleList = goodsPackageSpecialRuleTO.getElementRuleList();
        int size = elementRuleList != null ? elementRuleList.size() : 0;
        List<GoodsPackageSpecialElementRuleTO> elementRuleList2 = goodsPackageSpecialRuleTO.getElementRuleList();
        if (elementRuleList2 != null) {
            int index = 0;
            for (GoodsPackageSpecialElementRuleTO goodsPackageSpecialElementRuleTO : elementRuleList2) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }
                Boolean sameGoodsDiscount = goodsPackageSpecialRuleTO.getSameGoodsDiscount();
                list.add(new SelectItem(sameGoodsDiscount != null ? sameGoodsDiscount.booleanValue() : true, size == 1 ? null : Integer.valueOf(index), goodsPackageSpecialElementRuleTO.getRuleDishStr()));
                index = nextIndex;
            }
        }
        List<DishViewModel> dishes = viewModel.getDishAndComboVOList(goodsPackageSpecialRuleTO.getSkuList(), goodsPackageSpecialRuleTO.getComboList());
        list.add(goodsPackageSpecialRuleTO.getDishNumTitle(getValidDishCount(dishes)));
        appendDishesOrTip(dishes, list);
    }

    /**
     * A missing special rule adds nothing. The dish rows come from the view model as
     * GoodsSpecialDishItem objects, which dishOf reads as DishItemBase rows.
     */
    public final void appendGoodsSpecial(@NotNull List<Object> list, @NotNull GoodsSpecialViewModel viewModel) {
        GoodsSpecialRuleTO goodsSpecialRule = viewModel.getCurrentCampaign().getGoodsSpecialRule();
        if (goodsSpecialRule == null) {
            return;
        }
        List<GoodsSpecialDishItem> dishItems = viewModel.resolveDishes(goodsSpecialRule.getElementRuleList());
        list.add(new PromotionTitleItem(getValidDishCount(dishItems)));
        appendDishesOrTip(dishItems, list);
    }

    /**
     * Same three-part layout as appendGoodsBuySingleFree: the rule row, a counted title, then the
     * dishes or a tip.
     */
    public final void appendGoodsNth(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        NthPromotionRule goodsNthRuleTO = viewModel.getCurrentCampaign().getGoodsNthRuleTO();
        list.add(goodsNthRuleTO);
        List<DishViewModel> dishes = viewModel.getDishAndComboVOList(goodsNthRuleTO.getSkuIds(), goodsNthRuleTO.getComboIds());
        list.add(new PromotionTitleItem(getValidDishCount(dishes)));
        appendDishesOrTip(dishes, list);
    }

    /**
     * The discount rule is added as a row, followed directly by its scope section.
     */
    public final void appendOrderDiscount(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        OrderDiscountRuleTO orderDiscountRuleTO = viewModel.getCurrentCampaign().getOrderDiscountRuleTO();
        list.add(orderDiscountRuleTO);
        appendScopeDishes(list, orderDiscountRuleTO, viewModel);
    }

    /**
     * An empty or missing element list skips straight to the scope section. Otherwise each element
     * gets a VO with its number and its add-on dishes or a tip.
     */
    public final void appendOrderFullAddition(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        OrderFullAdditionRuleTO orderFullAdditionRuleTO = viewModel.getCurrentCampaign().getOrderFullAdditionRuleTO();
        if (ListUtils.isNotEmpty(orderFullAdditionRuleTO.getElementRuleList())) {
            // The number passed is 0 for a lone rule; for several rules it runs 1, 2 and onward.
            int i = orderFullAdditionRuleTO.getElementRuleList().size() > 1 ? 1 : 0;
            for (OrderFullAdditionElementRuleTO orderFullAdditionElementRuleTO : orderFullAdditionRuleTO.getElementRuleList()) {
                // As in the full-free section, only SKU ids are resolved; the combo list is empty.
                List<DishViewModel> additionalDishes = viewModel.getDishAndComboVOList(orderFullAdditionElementRuleTO.getAdditionalSkuIdList(), new ArrayList<>());
                list.add(new OrderFullAdditionElementRuleVO(orderFullAdditionElementRuleTO, i, orderFullAdditionRuleTO.getRepeatable(), getValidDishCount(additionalDishes)));
                appendDishesOrTip(additionalDishes, list);
                i++;
            }
        }
        appendScopeDishes(list, orderFullAdditionRuleTO, viewModel);
    }

    /**
     * The element rules themselves are added as rows, in list order, before the scope section.
     */
    public final void appendOrderFullDiscount(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        OrderFullDiscountRuleTO orderFullDiscountRuleTO = viewModel.getCurrentCampaign().getOrderFullDiscountRuleTO();
        list.addAll(orderFullDiscountRuleTO.getElementRuleList());
        appendScopeDishes(list, orderFullDiscountRuleTO, viewModel);
    }

    /**
     * Maps ids to records in input order. An id is dropped when its record is missing, has a null
     * status, or is UN_ISSUED. A duplicated id yields its record twice.
     */
    @NotNull
    public final List<DishExtensionInfoTO> getIssuedDishes(@NotNull List<Long> list, @NotNull HashMap<Long, DishExtensionInfoTO> dishMap) {
        Collection<DishExtensionInfoTO> arrayList = new ArrayList<>();
        for (Long l : list) {
            DishExtensionInfoTO dishExtensionInfoTO = dishMap.get(Long.valueOf(l.longValue()));
            if (dishExtensionInfoTO != null && dishExtensionInfoTO.getStatus() != null) {
                Integer status = dishExtensionInfoTO.getStatus();
                int iCode = CouponStatus.UN_ISSUED.getCode();
                if (status != null && status.intValue() == iCode) {
                    dishExtensionInfoTO = null;
                }
            } else {
                dishExtensionInfoTO = null;
            }
            if (dishExtensionInfoTO != null) {
                arrayList.add(dishExtensionInfoTO);
            }
        }
        return CollectionUtils.toList(arrayList);
    }

    /**
     * Drops only UN_ISSUED records. A null status is kept here, whereas getIssuedDishes drops it.
     */
    @NotNull
    public final List<DishExtensionInfoTO> filterNotUnIssuedExtensions(@NotNull List<DishExtensionInfoTO> dishList) {
        Collection<DishExtensionInfoTO> arrayList = new ArrayList<>();
        for (DishExtensionInfoTO dish : dishList) {
            boolean z = true;
            Integer status = dish.getStatus();
            int iCode = CouponStatus.UN_ISSUED.getCode();
            if (status == null || status.intValue() != iCode) {
                z = false;
            }
            if (!z) {
                arrayList.add(dish);
            }
        }
        return CollectionUtils.toList(arrayList);
    }

    /**
     * Same rule as filterNotUnIssuedExtensions, applied to rows of either family through dishOf.
     */
    @NotNull
    public final <T> List<T> filterNotUnIssuedDishes(@NotNull List<T> dishList) {
        Collection<T> arrayList = new ArrayList<>();
        for (T dishViewModel : dishList) {
            boolean z = true;
            Integer status = dishOf(dishViewModel).getStatus();
            int iCode = CouponStatus.UN_ISSUED.getCode();
            if (status == null || status.intValue() != iCode) {
                z = false;
            }
            if (!z) {
                arrayList.add(dishViewModel);
            }
        }
        return CollectionUtils.toList(arrayList);
    }

    /**
     * Keeps the ids whose record is EFFECTIVE, in input order. Ids absent from the map, or with a
     * null status, are dropped.
     */
    @NotNull
    public final List<Long> filterEffectiveIds(@NotNull List<Long> list, @NotNull HashMap<Long, DishExtensionInfoTO> dishMap) {
        List<Long> arrayList = new ArrayList<>();
        for (Long id : list) {
            long idValue = id.longValue();
            DishExtensionInfoTO dishExtensionInfoTO = dishMap.get(Long.valueOf(idValue));
            Long effectiveId = null;
            if (dishExtensionInfoTO != null) {
                Integer status = dishExtensionInfoTO.getStatus();
                int iCode = CouponStatus.EFFECTIVE.getCode();
                if (status != null && status.intValue() == iCode) {
                    effectiveId = Long.valueOf(idValue);
                }
            }
            if (effectiveId != null) {
                arrayList.add(effectiveId);
            }
        }
        // The dish picker keeps in this list only the ids it still lists, so it stays modifiable.
        return arrayList;
    }

    /**
     * Combos are identified by their SPU id, and a combo whose SPU id is null contributes 0. Other
     * dishes contribute their dish id. The initial capacity is the filtered list's size.
     */
    @NotNull
    public final <T extends DishViewModel> List<Long> getEffectiveDishIds(@NotNull List<T> dishList) {
        List<T> effectiveDishes = filterEffectiveDishes(dishList);
        Collection<Long> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(effectiveDishes, 10));
        for (T dishViewModel : effectiveDishes) {
            long id;
            if (dishViewModel.isCombo()) {
                Long spuId = dishViewModel.getDish().getSpuId();
                id = spuId != null ? spuId.longValue() : 0L;
            } else {
                id = dishViewModel.getDish().getId();
            }
            arrayList.add(Long.valueOf(id));
        }
        return CollectionUtils.toMutableList(arrayList);
    }

    /**
     * The extension-record counterpart of getEffectiveDishIds: combo status is read from isCombo,
     * and a null SPU id becomes 0.
     */
    @NotNull
    public final List<Long> getEffectiveExtensionIds(@NotNull List<DishExtensionInfoTO> dishList) {
        List<DishExtensionInfoTO> effectiveExtensions = filterEffectiveExtensions(dishList);
        List<Long> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(effectiveExtensions, 10));
        for (DishExtensionInfoTO dishExtensionInfoTO : effectiveExtensions) {
            long id;
            if (dishExtensionInfoTO.isCombo()) {
                Long spuId = dishExtensionInfoTO.getSpuId();
                id = spuId != null ? spuId.longValue() : 0L;
            } else {
                id = dishExtensionInfoTO.getId();
            }
            arrayList.add(Long.valueOf(id));
        }
        // The dish picker keeps in this list only the ids it still lists, so it stays modifiable.
        return arrayList;
    }

    /**
     * Here combo status comes from the record's dishType matching DishType.COMBO rather than from
     * isCombo. A null id is skipped instead of written as 0, so the result can be shorter than the
     * effective record list.
     */
    @NotNull
    public final List<Long> getEffectiveExtensionIdsByDishType(@NotNull List<DishExtensionInfoTO> dishList) {
        Collection<Long> arrayList = new ArrayList<>();
        for (DishExtensionInfoTO dishExtensionInfoTO : filterEffectiveExtensions(dishList)) {
            Integer dishType = dishExtensionInfoTO.getDishType();
            int comboCode = DishType.COMBO.getType();
            Long id = (dishType == null || dishType.intValue() != comboCode) ? dishExtensionInfoTO.getId() : dishExtensionInfoTO.getSpuId();
            if (id != null) {
                arrayList.add(id);
            }
        }
        return CollectionUtils.toList(arrayList);
    }

    /**
     * Returns 0 when no dish is EFFECTIVE; otherwise it counts every dish that is not UN_ISSUED,
     * deleted ones included. E.g. [EFFECTIVE, DELETED, UN_ISSUED] gives 2, and [DELETED,
     * UN_ISSUED] gives 0. This matches the number of rows appendDishesOrTip adds.
     */
    public final <T> int getValidDishCount(@NotNull List<T> dishList) {
        return hasNoEffectiveDish(dishList) ? 0 : filterNotUnIssuedDishes(dishList).size();
    }

    /**
     * Returns true at the first dish whose status is DELETED or UN_EFFECTIVE. An empty list, or
     * one where every status is null, gives false.
     */
    public final <T extends DishViewModel> boolean hasInvalidDishes(@NotNull List<T> dishList) {
        for (T dish : dishList) {
            Integer status = dish.getDish().getStatus();
            int deletedCode = CouponStatus.DELETED.getCode();
            if (status == null || status.intValue() != deletedCode) {
                Integer status2 = dish.getDish().getStatus();
                int unEffectiveCode = CouponStatus.UN_EFFECTIVE.getCode();
                if (status2 == null || status2.intValue() != unEffectiveCode) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The same check on bare records. A record with a null status is skipped before either code is
     * compared.
     */
    public final boolean hasInvalidExtensions(@NotNull List<DishExtensionInfoTO> dishList) {
        for (DishExtensionInfoTO dishExtensionInfoTO : dishList) {
            if (dishExtensionInfoTO.getStatus() != null) {
                Integer status = dishExtensionInfoTO.getStatus();
                int deletedCode = CouponStatus.DELETED.getCode();
                if (status == null || status.intValue() != deletedCode) {
                    Integer status2 = dishExtensionInfoTO.getStatus();
                    int unEffectiveCode = CouponStatus.UN_EFFECTIVE.getCode();
                    if (status2 == null || status2.intValue() != unEffectiveCode) {
                        continue;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds two sections. The threshold dishes come first, with a GoodsBuyAdditionItem header
     * holding the threshold count, the added price and their valid count. The add-on dishes
     * follow, resolved from SKU ids only, under an AddOnDishCount header.
     */
    public final void appendGoodsBuyAddition(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        GoodsBuyAdditionRuleTO goodsBuyAdditionRuleTO = viewModel.getCurrentCampaign().getGoodsBuyAdditionRuleTO();
        List<DishViewModel> dishes = viewModel.getDishAndComboVOList(goodsBuyAdditionRuleTO.getSkuList(), goodsBuyAdditionRuleTO.getComboList());
        list.add(new GoodsBuyAdditionItem(goodsBuyAdditionRuleTO.getThresholdCount(), goodsBuyAdditionRuleTO.getAdditionalPrice(), getValidDishCount(dishes)));
        appendDishesOrTip(dishes, list);
        List<DishViewModel> additionalDishes = viewModel.getDishAndComboVOList(goodsBuyAdditionRuleTO.getAdditionalSkuIdList(), new ArrayList<>());
        list.add(new AddOnDishCount(getValidDishCount(additionalDishes)));
        appendDishesOrTip(additionalDishes, list);
    }

    /**
     * A missing buy-free rule adds nothing. Otherwise the rule row is followed by a buy section
     * and, unless the rule is of the same-goods type, a free section.
     */
    public final void appendGoodsBuyFree(@NotNull List<Object> list, @NotNull PromotionViewModel viewModel) {
        StoreCampaignTO storeCampaignTO = viewModel.getCurrentCampaign();
        GoodsBuyFreeRuleTO goodsBuyFreeRule = storeCampaignTO.getGoodsBuyFreeRule();
        if (goodsBuyFreeRule != null) {
            list.add(goodsBuyFreeRule);
            List<DishViewModel> buyDishes = viewModel.getDishAndComboVOList(goodsBuyFreeRule.getSkuList(), goodsBuyFreeRule.getComboList());
            List<DishExtensionInfoTO> buyExtensions = new ArrayList<>();
            // Only SKU ids are looked up in the extension map, so the weighable flag ignores
            // combos. A missing map leaves both flags false.
            for (Long skuId : goodsBuyFreeRule.getSkuList()) {
                HashMap<Long, DishExtensionInfoTO> extSkuMap = storeCampaignTO.getExtSkuMap();
                DishExtensionInfoTO dishExtensionInfoTO = extSkuMap != null ? extSkuMap.get(Long.valueOf(skuId.longValue())) : null;
                if (dishExtensionInfoTO != null) {
                    buyExtensions.add(dishExtensionInfoTO);
                }
            }
            boolean buyHasWeighable = false;
            for (DishExtensionInfoTO dishExtensionInfoTO : buyExtensions) {
                // A dish counts as weighable only when its flag equals 1; null and any other value
                // do not.
                Integer canWeight = dishExtensionInfoTO.getCanWeight();
                if (canWeight != null && canWeight.intValue() == 1) {
                    buyHasWeighable = true;
                    break;
                }
            }
            List<DishExtensionInfoTO> freeExtensions = new ArrayList<>();
            for (Long freeSkuId : goodsBuyFreeRule.getFreeSkuIdList()) {
                HashMap<Long, DishExtensionInfoTO> extSkuMap = storeCampaignTO.getExtSkuMap();
                DishExtensionInfoTO dishExtensionInfoTO = extSkuMap != null ? extSkuMap.get(Long.valueOf(freeSkuId.longValue())) : null;
                if (dishExtensionInfoTO != null) {
                    freeExtensions.add(dishExtensionInfoTO);
                }
            }
            boolean freeHasWeighable = false;
            for (DishExtensionInfoTO dishExtensionInfoTO : freeExtensions) {
                Integer canWeight = dishExtensionInfoTO.getCanWeight();
                if (canWeight != null && canWeight.intValue() == 1) {
                    freeHasWeighable = true;
                    break;
                }
            }
            DishStatusUtils dishStatusUtils = INSTANCE;
            int buyCount = dishStatusUtils.getValidDishCount(buyDishes);
            // The title's label depends on the type. E.g. a same-goods rule with 3 valid dishes
            // gives "适用菜品(3)", and any other type gives "购买菜品(3)".
            boolean sameGoods = goodsBuyFreeRule.getGoodsBuyFreeType() == BuyGiftType.SAME.getCode();
            StringBuilder sb = new StringBuilder();
            sb.append(sameGoods ? "适用菜品(" : "购买菜品(");
            sb.append(buyCount);
            sb.append(')');
            String buyTitle = sb.toString();
            list.add(new GoodsBuyFreeTipsVO(buyTitle, buyHasWeighable));
            dishStatusUtils.appendDishesOrTip(buyDishes, list);
            // A same-goods rule stops after the buy section. Other types add "赠送菜品(m)", where m is
            // the valid count of free dishes resolved from SKU ids only.
            if (!sameGoods) {
                List<DishViewModel> freeDishes = viewModel.getDishAndComboVOList(goodsBuyFreeRule.getFreeSkuIdList(), new ArrayList<>());
                String freeTitle = "赠送菜品(" + dishStatusUtils.getValidDishCount(freeDishes) + ")";
                list.add(new GoodsBuyFreeTipsVO(freeTitle, freeHasWeighable));
                dishStatusUtils.appendDishesOrTip(freeDishes, list);
            }
        }
    }

    /**
     * Reads the rule straight from the passed campaign, not from a view model, and adds nothing
     * when it is missing. Each element becomes a category discount row.
     */
    public final void appendOrderMultiDiscount(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        OrderMultiDiscountRuleTO orderMultiDiscountRule = storeCampaignTO.getOrderMultiDiscountRule();
        if (orderMultiDiscountRule != null) {
            list.add(orderMultiDiscountRule);
            for (OrderMultiDiscountElementRuleTO elementRule : orderMultiDiscountRule.getElementRuleList()) {
                HashMap<Long, GoodsCategoryBaseTO> extCategoryMap = storeCampaignTO.getExtCategoryMap();
                // A category missing from the map, or an absent map, gives an empty name, so the
                // row is still added.
                GoodsCategoryBaseTO goodsCategoryBaseTO = extCategoryMap != null ? extCategoryMap.get(Long.valueOf(elementRule.getCategoryId())) : null;
                String name = goodsCategoryBaseTO != null ? goodsCategoryBaseTO.getName() : null;
                if (name == null) {
                    name = "";
                }
                long categoryId = elementRule.getCategoryId();
                // The rate is written with a percent sign, e.g. 85 becomes "85%".
                String discountRate = elementRule.getDiscountRate() + "%";
                list.add(new CategoryDiscountItemVO(name, categoryId, null, null, null, null, discountRate, null));
            }
        }
    }

    /**
     * Same layout as appendScopeDishes, but SKU and combo ids are resolved to their records (getDishAndComboList).
     */
    public final void appendRuleScopeDishes(@NotNull List<Object> list, @NotNull BaseRuleTO ruleTO, @NotNull PromotionViewModel viewModel) {
        // Same steps as appendScopeDishes, including a header count that includes every resolved
        // record, whatever its status.
        List<Object> dishes = new ArrayList<>();
        if (ruleTO.getDishType() == SelectDishTypeEnum.CATEGORY_TYPE.getCode()) {
            dishes.addAll(viewModel.getCategoryBaseList(ruleTO.getCategoryIdList()));
        } else {
            dishes.addAll(viewModel.getDishAndComboList(ruleTO.getSkuIdList(), ruleTO.getComboIdList()));
        }
        list.add(new SelectDishVO(ruleTO.getGoodsLimit().getScope(), ruleTO.getDishType(), dishes.size(), getScopeText(ruleTO)));
        list.addAll(dishes);
    }

    /**
     * Private, so INSTANCE is the only instance that exists.
     */
    private DishStatusUtils() {
    }

    /**
     * Only dishes that are not UN_ISSUED are examined, and an empty list gives true.
     */
    private final <T> boolean hasNoEffectiveDish(List<T> list) {
        for (T dish : filterNotUnIssuedDishes(list)) {
            Integer status = dishOf(dish).getStatus();
            int iCode = CouponStatus.EFFECTIVE.getCode();
            if (status != null && status.intValue() == iCode) {
                return false;
            }
        }
        return true;
    }

    /**
     * The status must be EFFECTIVE, and the sale status anything but START_SEAL. A null sale
     * status counts as sellable, while a null status does not.
     */
    @JvmStatic
    public static final boolean isSellable(@Nullable Integer num, @Nullable Integer num2) {
        int iCode = CouponStatus.EFFECTIVE.getCode();
        if (num == null || num.intValue() != iCode) {
            return false;
        }
        int iD = SaleStatus.START_SEAL.getCode();
        return num2 == null || num2.intValue() != iD;
    }

    /**
     * Despite the comparisons, this is true for every status except EFFECTIVE and UN_ISSUED, null
     * included. E.g. DELETED gives true and EFFECTIVE gives false.
     */
    @JvmStatic
    public static final boolean isAvailableStatus(@Nullable Integer num) {
        int iCode = CouponStatus.EFFECTIVE.getCode();
        if (num == null || num.intValue() != iCode) {
            int iCode2 = CouponStatus.UN_ISSUED.getCode();
            if (num == null || num.intValue() != iCode2) {
                return true;
            }
        }
        return false;
    }
}
