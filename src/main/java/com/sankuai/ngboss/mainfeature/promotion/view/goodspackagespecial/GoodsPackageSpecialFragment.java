/*
 * Builds, validates and saves the full edit form of a goods-package special-price campaign, in
 * which each element rule pairs a purchase quantity threshold with a package price.
 * createDefaultCampaign seeds a new campaign with one blank rule on the POS channel, and the rule
 * row binder forwards added rules to the GoodsPackageSpecialViewModel. Before saving,
 * validateGoods checks the rules and the chosen dishes against the view model's current campaign,
 * and fillCampaignData then strips blank rules from the campaign being submitted. getMinDishPrice
 * supplies validateGoods with the cheapest selected dish price, which caps each package price.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseGoodsPackageFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageSpecialViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.EventTracker;
import unnamed.GoodsPackageRuleItem;
import unnamed.GoodsPackageRuleItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;

public final class GoodsPackageSpecialFragment extends BaseGoodsPackageFragment<GoodsPackageSpecialViewModel> {
    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO storeCampaignTO = new StoreCampaignTO();
        storeCampaignTO.setType(PromotionType.GOODS_PACKAGE_PRICE.getCode());
        storeCampaignTO.setPeriodLimited(false);
        storeCampaignTO.setStartDate("");
        storeCampaignTO.setEndDate("");
        storeCampaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), null, 4, null));
        ArrayList arrayList = new ArrayList();
        // A single rule with neither threshold nor price gives the form one empty row to fill in;
        // fillCampaignData drops it later if it is left blank.
        arrayList.add(new GoodsPackageSpecialElementRuleTO(null, null));
        storeCampaignTO.setGoodsPackageSpecialRule(new GoodsPackageSpecialRuleTO(Boolean.TRUE, arrayList, new ArrayList(), null, 8, null));
        PromotionChannelType promotionChannelType = PromotionChannelType.POS;
        storeCampaignTO.setChannelList(CollectionUtils.listOf(Integer.valueOf(promotionChannelType.getCode())));
        // The channel list and its execution rule both use the POS code, which pairs that channel
        // with the apply-time execution type.
        storeCampaignTO.setChannelExecutionRuleList(CollectionUtils.listOf(new ChannelExecutionRule(promotionChannelType.getCode(), ExecutionType.APPLY_TIME.getValue())));
        return storeCampaignTO;
    }

    /**
     * Returns Unit so it fits the Kotlin-style listener set in initExtraViews, and passes the rule
     * unchanged to the view model's addElementRule.
     */
    private static final Unit onAddElementRule(GoodsPackageSpecialFragment goodsPackageSpecialFragment, GoodsPackageSpecialElementRuleTO goodsPackageSpecialElementRuleTO) {
        goodsPackageSpecialFragment.getViewModel().addElementRule(goodsPackageSpecialElementRuleTO);
        return Unit.INSTANCE;
    }

    @Override
    public boolean validateGoods() {
        GoodsPackageSpecialRuleTO goodsPackageSpecialRule = getViewModel().getCampaign().getGoodsPackageSpecialRuleTO();
        List<GoodsPackageSpecialElementRuleTO> ruleList = goodsPackageSpecialRule.getRuleList();
        // An empty list counts as all rules being empty
        boolean allRulesEmpty = true;
        if (!(ruleList instanceof Collection) || !ruleList.isEmpty()) {
            Iterator<GoodsPackageSpecialElementRuleTO> it = ruleList.iterator();
            while (it.hasNext()) {
                GoodsPackageSpecialElementRuleTO goodsPackageSpecialElementRuleTO = it.next();
                // One rule with either field set is enough to leave the all-empty state; apart
                // from that, the loop below ignores blank rules.
                if (goodsPackageSpecialElementRuleTO.getThreshold() != null || goodsPackageSpecialElementRuleTO.getPackagePrice() != null) {
                    allRulesEmpty = false;
                    break;
                }
            }
        }
        if (allRulesEmpty) {
            showToast(getString(R.string.ng_promotion_current_rule));
            return false;
        }
        // Long.MAX_VALUE here means no selected dish has a price, which turns off the per-rule
        // price cap below.
        long minDishPrice = getMinDishPrice();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int i = 0;
        for (Object obj : goodsPackageSpecialRule.getRuleList()) {
            // ruleNumber is the one-based position shown in messages. It counts all rules, blank
            // ones included, so a blank first rule makes the next one rule 2.
            int ruleNumber = i + 1;
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            GoodsPackageSpecialElementRuleTO elementRule = (GoodsPackageSpecialElementRuleTO) obj;
            if (elementRule.getPackagePrice() != null || elementRule.getThreshold() != null) {
                // Having exactly one of price and threshold set means the rule is half-filled, and
                // it is rejected; rules with both fields null were already skipped by the check
                // above.
                if (elementRule.getPackagePrice() == null && elementRule.getThreshold() != null
                        || elementRule.getPackagePrice() != null && elementRule.getThreshold() == null) {
                    showToast(getString(R.string.ng_promotion_full_free_warning));
                    return false;
                }
                Long packagePrice = elementRule.getPackagePrice();
                Intrinsics.checkNotNull(packagePrice);
                long longValue = packagePrice.longValue();
                // The bounds 1 to 9999999 match the 0.01-99999.99 range quoted in the message, so
                // the price is held in hundredths of the currency unit.
                if (longValue < 1 || longValue > 9999999L) {
                    showToast("\u8bf7\u8f93\u51650.01-99999.99\u4e4b\u95f4\u6570\u5b57");
                    return false;
                }
                Integer threshold = elementRule.getThreshold();
                Intrinsics.checkNotNull(threshold);
                int intValue = threshold.intValue();
                if (minDishPrice != Long.MAX_VALUE) {
                    // The cap is the threshold times the cheapest dish price, computed as a long.
                    // For example, threshold 3 with a cheapest price of 1000 gives 3000, so a
                    // package price of 3500 is rejected and the message shows 3000 formatted by
                    // NgPriceUtils.
                    long maxPackagePrice = intValue * minDishPrice;
                    if (longValue > maxPackagePrice) {
                        showToast("\u89c4\u5219" + ruleNumber + "\u4e00\u53e3\u4ef7\u91d1\u989d\u9700\u5c0f\u4e8e\u7b49\u4e8e" + NgPriceUtils.formatPrice(maxPackagePrice) + "\u5143");
                        return false;
                    }
                }
                // The map is keyed by threshold, so a second filled rule with the same quantity is
                // rejected and a module-view event is tracked against this page's cid.
                if (linkedHashMap.get(Integer.valueOf(intValue)) != null) {
                    EventTracker.trackModuleView("b_eco_fj0dx7xn_mv", getPageCid());
                    showToast("\u540c\u4e00\u8d2d\u4e70\u6570\u91cf\u53ea\u80fd\u8bbe\u7f6e\u4e00\u6761\u6ee1\u91cf\u4e00\u53e3\u4ef7\u89c4\u5219");
                    return false;
                }
                linkedHashMap.put(Integer.valueOf(intValue), elementRule);
            }
            i = ruleNumber;
        }
        // At least one SKU id or combo id must be chosen, and a null list counts as empty.
        Collection skuIdList = goodsPackageSpecialRule.getSkuIdList();
        boolean noSku = skuIdList == null || skuIdList.isEmpty();
        if (noSku) {
            Collection comboIdList = goodsPackageSpecialRule.getComboIdList();
            boolean noCombo = comboIdList == null || comboIdList.isEmpty();
            if (noCombo) {
                showToast("\u8bf7\u81f3\u5c11\u6dfb\u52a0\u4e00\u4e2a\u6d3b\u52a8\u83dc\u54c1");
                return false;
            }
        }
        return true;
    }

    private final long getMinDishPrice() {
        GoodsPackageSpecialRuleTO goodsPackageSpecialRuleTO = getViewModel().getCampaign().getGoodsPackageSpecialRuleTO();
        // Prices come from the extension info the view model returns for the current SKU and combo
        // lists, not from the id lists checked in validateGoods.
        Iterable dishes = ((GoodsPackageSpecialViewModel) getViewModel()).getDishExtensionInfoList(goodsPackageSpecialRuleTO.getSkuList(), goodsPackageSpecialRuleTO.getComboList());
        List<Long> prices = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(dishes, 10));
        for (DishExtensionInfoTO dishExtensionInfoTO : (Iterable<DishExtensionInfoTO>) dishes) {
            prices.add(dishExtensionInfoTO.getPrice());
        }
        // minOrNull gives null for an empty price list, and that maps to the Long.MAX_VALUE
        // sentinel.
        Long minPrice = (Long) CollectionUtils.minOrNull(prices);
        if (minPrice != null) {
            return minPrice.longValue();
        }
        return Long.MAX_VALUE;
    }

    @Override
    public void fillCampaignData(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Keeps only rules whose isEmptyRule is false, in their original order, then stores a
        // mutable copy as the element rule list of the campaign being submitted.
        List ruleList = storeCampaignTO.getGoodsPackageSpecialRuleTO().getRuleList();
        ArrayList arrayList = new ArrayList();
        for (Object obj : ruleList) {
            if (!((GoodsPackageSpecialElementRuleTO) obj).isEmptyRule()) {
                arrayList.add(obj);
            }
        }
        GoodsPackageSpecialRuleTO goodsPackageSpecialRuleTO = storeCampaignTO.getGoodsPackageSpecialRuleTO();
        goodsPackageSpecialRuleTO.setElementRuleList(CollectionUtils.toMutableList(arrayList));
    }

    @Override
    public void initExtraViews() {
        MultiTypeAdapter adapter = getAdapter();
        GoodsPackageRuleItemBinder ruleItemBinder = new GoodsPackageRuleItemBinder();
        // Adding a rule from a rule row goes through onAddElementRule to the view model.
        ruleItemBinder.setOnAddRuleListener(rule -> onAddElementRule(this, rule));
        Unit unit = Unit.INSTANCE;
        adapter.register(GoodsPackageRuleItem.class, ruleItemBinder);
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // This page cid is sent with the duplicate-threshold tracking event in validateGoods.
        return "c_eco_eakn10qu";
    }

    @Override
    @NotNull
    protected GoodsPackageSpecialViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageSpecialViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsPackageSpecialViewModel) viewModel;
    }
}
