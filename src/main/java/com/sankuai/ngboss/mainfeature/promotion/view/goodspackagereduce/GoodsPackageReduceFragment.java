/*
 * Drives the full create/edit screen for a goods-package reduce campaign. createDefaultCampaign
 * seeds a POS-only campaign with one blank rule, and initExtraViews registers a rule-row binder
 * that forwards edits to GoodsPackageReduceViewModel. validateGoods checks the rules and the dish
 * selection in that view model's campaign data before saving. fillCampaignData then drops fully
 * blank rules from the campaign it is given. Validation reads only view-model state, so it sees
 * exactly what the row callbacks have written there.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseGoodsPackageFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageReduceViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.EventTracker;
import kotlin.Unit;
import unnamed.ElementRuleItem;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.ElementRuleItemBinder;

public final class GoodsPackageReduceFragment extends BaseGoodsPackageFragment<GoodsPackageReduceViewModel> {
    /**
     * A null list counts as empty, and either list being non-empty is enough. Only when both are
     * empty does it show a toast and return false.
     */
    private final boolean hasSkuOrComboItems(GoodsPackageReduceRuleTO ruleTO) {
        Collection<?> skuIdList = ruleTO.getSkuIdList();
        if (skuIdList == null || skuIdList.isEmpty()) {
            Collection<?> comboIdList = ruleTO.getComboIdList();
            if (comboIdList == null || comboIdList.isEmpty()) {
                showToast("\u8bf7\u81f3\u5c11\u6dfb\u52a0\u4e00\u4e2a\u6d3b\u52a8\u83dc\u54c1");
                return false;
            }
        }
        return true;
    }

    /**
     * Runs two checks in order and stops at the first failure. First, the reduce value must lie in
     * 1..9999999 inclusive. Second, unless minDishPrice is the Long.MAX_VALUE "no dishes" marker,
     * the value must not exceed threshold times the cheapest dish price. For example, threshold 3
     * with minDishPrice 1500 gives a cap of 4500: 4500 passes and 4501 fails. The toast shows
     * index+1 as a 1-based rule number and the cap formatted by NgPriceUtils.e.
     */
    private final boolean isReduceValueValid(int threshold, long longValue, int index, long minDishPrice) {
        if (longValue < 1 || longValue > 9999999) {
            showToast("\u8bf7\u8f93\u51650.01-99999.99\u4e4b\u95f4\u6570\u5b57");
            return false;
        }
        if (minDishPrice != Long.MAX_VALUE && longValue > threshold * minDishPrice) {
            showToast("\u89c4\u5219" + (index + 1) + "\u51cf\u4ef7\u91d1\u989d\u9700\u5c0f\u4e8e\u7b49\u4e8e" + NgPriceUtils.e(threshold * minDishPrice) + "\u5143");
            return false;
        }
        return true;
    }

    /**
     * Collects the prices of the selected SKU and combo dishes and takes their minimum. When
     * nothing is selected, minOrNull gives null and Long.MAX_VALUE is returned, which
     * isReduceValueValid reads as "no price cap".
     */
    private final long getMinDishPrice() {
        GoodsPackageReduceRuleTO goodsPackageReduceRuleTO = ((GoodsPackageReduceViewModel) getViewModel()).getCampaignData().getGoodsPackageReduceRuleTO();
        Iterable<DishExtensionInfoTO> dishes = ((GoodsPackageReduceViewModel) getViewModel()).getSelectedDishes(goodsPackageReduceRuleTO.getSkuList(), goodsPackageReduceRuleTO.getComboList());
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(dishes, 10));
        for (DishExtensionInfoTO dishExtensionInfoTO : dishes) {
            arrayList.add(dishExtensionInfoTO.getPrice());
        }
        Long l = (Long) CollectionUtils.minOrNull(arrayList);
        if (l != null) {
            return l.longValue();
        }
        return Long.MAX_VALUE;
    }

    /**
     * Bridges the binder's listener to the view model. It returns Unit.INSTANCE because the
     * listener is a Kotlin function type that returns Unit.
     */
    private static final Unit handleRuleCallback(GoodsPackageReduceFragment fragment, GoodsPackageReduceElementRuleTO rule) {
        fragment.getViewModel().handleElementRule(rule);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO storeCampaignTO = new StoreCampaignTO();
        storeCampaignTO.setType(PromotionType.GOODS_PACKAGE_REDUCE.getCode());
        storeCampaignTO.setPeriodLimited(false);
        storeCampaignTO.setStartDate("");
        storeCampaignTO.setEndDate("");
        storeCampaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), null, 4, null));
        ArrayList arrayList = new ArrayList();
        // A single blank element rule is seeded so the editor starts with one empty rule row.
        // Blank rules are skipped in validateGoods and removed in fillCampaignData.
        arrayList.add(new GoodsPackageReduceElementRuleTO(null, null));
        storeCampaignTO.setGoodsPackageReduceRule(new GoodsPackageReduceRuleTO(Boolean.TRUE, arrayList, new ArrayList(), null, 8, null));
        // New campaigns start on the POS channel only, with an APPLY_TIME execution rule for that
        // channel.
        storeCampaignTO.setChannelList(CollectionUtils.listOf(Integer.valueOf(PromotionChannelType.POS.getCode())));
        storeCampaignTO.setChannelExecutionRuleList(CollectionUtils.listOf(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), ExecutionType.APPLY_TIME.getValue())));
        return storeCampaignTO;
    }

    @Override
    public boolean validateGoods() {
        GoodsPackageReduceRuleTO goodsPackageReduceRuleTO = ((GoodsPackageReduceViewModel) getViewModel()).getCampaignData().getGoodsPackageReduceRuleTO();
        List<GoodsPackageReduceElementRuleTO> ruleList = goodsPackageReduceRuleTO.getRuleList();
        boolean hasFilledRule = false;
        // Requires at least one rule with a threshold or a reduce value set. An empty rule list,
        // or a list of only blank rules, shows the current-rule toast and fails.
        if (!(ruleList instanceof Collection) || !ruleList.isEmpty()) {
            Iterator<GoodsPackageReduceElementRuleTO> it = ruleList.iterator();
            while (it.hasNext()) {
                GoodsPackageReduceElementRuleTO rule = it.next();
                if (rule.getThreshold() != null || rule.getReduceValue() != null) {
                    hasFilledRule = true;
                    break;
                }
            }
        }
        if (!hasFilledRule) {
            showToast(getString(R.string.ng_promotion_current_rule));
            return false;
        }
        // The cheapest price is computed once, before the loop, and shared by every rule's cap
        // check.
        long minDishPrice = getMinDishPrice();
        // Keyed by threshold, this map rejects duplicates. For example, two rules that both use
        // threshold 2 fail on the second one with the tracking event and toast.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<GoodsPackageReduceElementRuleTO> it2 = goodsPackageReduceRuleTO.getRuleList().iterator();
        int index = 0;
        while (it2.hasNext()) {
            Object obj = it2.next();
            int nextIndex = index + 1;
            // The index can only go negative after an int overflow, so this guard throws rather
            // than report wrong rule numbers.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            GoodsPackageReduceElementRuleTO goodsPackageReduceElementRuleTO = (GoodsPackageReduceElementRuleTO) obj;
            // Fully blank rules are skipped here. A rule with only one of its two fields set is
            // rejected just below.
            if (goodsPackageReduceElementRuleTO.getReduceValue() != null || goodsPackageReduceElementRuleTO.getThreshold() != null) {
                if (goodsPackageReduceElementRuleTO.getReduceValue() == null || goodsPackageReduceElementRuleTO.getThreshold() == null) {
                    showToast(getString(R.string.ng_promotion_full_free_warning));
                    return false;
                }
                Long reduceValue = goodsPackageReduceElementRuleTO.getReduceValue();
                Intrinsics.checkNotNull(reduceValue);
                long longValue = reduceValue.longValue();
                Integer threshold = goodsPackageReduceElementRuleTO.getThreshold();
                Intrinsics.checkNotNull(threshold);
                int intValue = threshold.intValue();
                if (!isReduceValueValid(intValue, longValue, index, minDishPrice)) {
                    return false;
                }
                if (linkedHashMap.get(Integer.valueOf(intValue)) != null) {
                    EventTracker.trackModuleView("b_eco_f4i8xedf_mv", getPageCid());
                    showToast("\u540c\u4e00\u8d2d\u4e70\u6570\u91cf\u53ea\u80fd\u8bbe\u7f6e\u4e00\u6761\u6ee1\u91cf\u51cf\u514d\u89c4\u5219");
                    return false;
                }
                linkedHashMap.put(Integer.valueOf(intValue), goodsPackageReduceElementRuleTO);
            }
            index = nextIndex;
        }
        // The dish-selection check runs last, so rule errors are reported before a missing-dish
        // error.
        if (!hasSkuOrComboItems(goodsPackageReduceRuleTO)) {
            return false;
        }
        return true;
    }

    @Override
    public void fillCampaignData(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Keeps only rules whose isEmptyRule is false, in their original order, then replaces the
        // element rule list with a mutable list. If every rule is blank, the result is an empty
        // list.
        List<GoodsPackageReduceElementRuleTO> ruleList = storeCampaignTO.getGoodsPackageReduceRuleTO().getRuleList();
        ArrayList arrayList = new ArrayList();
        for (Object obj : ruleList) {
            if (!((GoodsPackageReduceElementRuleTO) obj).isEmptyRule()) {
                arrayList.add(obj);
            }
        }
        storeCampaignTO.getGoodsPackageReduceRuleTO().setElementRuleList(CollectionUtils.toMutableList(arrayList));
    }

    @Override
    public void initExtraViews() {
        MultiTypeAdapter adapter = getAdapter();
        ElementRuleItemBinder binder = new ElementRuleItemBinder();
        GoodsPackageReduceFragment fragment = this;
        // The lambda captures this fragment, so each rule edit from a row reaches the fragment's
        // current view model.
        binder.setOnRuleListener(rule -> handleRuleCallback(fragment, rule));
        adapter.register(ElementRuleItem.class, binder);
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // This page id is also passed to the tracking event that fires on duplicate thresholds in
        // validateGoods.
        return "c_eco_dl4nqowi";
    }

    @Override
    @NotNull
    protected GoodsPackageReduceViewModel obtainViewModel() {
        // Scoped to this fragment, so the campaign data under validation survives configuration
        // changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageReduceViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsPackageReduceViewModel) viewModel;
    }
}
