/*
 * Configures and validates a goods-package reduce promotion page on top of GoodsPackageSelectPage.
 * createDefaultCampaign builds a blank campaign of this type with one empty rule and the POS
 * channel. canSubmit reads the view model's current campaign and rejects it, with a toast, when
 * every rule is empty, a rule is half-filled, a reduce value is out of range or above the cheapest
 * item's price times its threshold, two rules share a threshold, or no sku or combo id is
 * selected. fillCampaign drops empty rules from a campaign, and registerItemTypes links each rule
 * row's delete action to the view model.
 */
package unnamed;

import kotlin.Unit;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageReduceViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class GoodsPackageReducePage extends GoodsPackageSelectPage<GoodsPackageReduceViewModel> {
    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        // Dates are empty and periodLimited is false, so the default campaign has no date window,
        // and the three time-limit lists start empty.
        StoreCampaignTO campaign = new StoreCampaignTO();
        campaign.setType(PromotionType.GOODS_PACKAGE_REDUCE.getCode());
        campaign.setPeriodLimited(false);
        campaign.setStartDate("");
        campaign.setEndDate("");
        campaign.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), new ArrayList()));
        List<GoodsPackageReduceElementRuleTO> defaultRules = new ArrayList();
        // The one blank rule has a null threshold and a null reduce value, so canSubmit rejects
        // this default until the user fills it in.
        defaultRules.add(new GoodsPackageReduceElementRuleTO(null, null));
        campaign.setGoodsPackageReduceRule(new GoodsPackageReduceRuleTO(true, defaultRules,
            new ArrayList(), new ArrayList()));
        campaign.setChannelList(CollectionsKt.listOf(new Integer[]{Integer.valueOf(PromotionChannelType.POS.getCode())}));
        // POS is the only channel, and its execution rule uses the APPLY_TIME basis.
        campaign.setChannelExecutionRuleList(CollectionsKt.listOf(new ChannelExecutionRule[]{new ChannelExecutionRule(PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode())}));
        return campaign;
    }

    @Override
    public boolean canSubmit() {
        GoodsPackageReduceRuleTO reduceRuleTO = getViewModel().getCurrentCampaign().getGoodsPackageReduceRuleTO();
        List<GoodsPackageReduceElementRuleTO> ruleList = reduceRuleTO.getRuleList();
        // at least one rule must have a threshold or a reduce value
        boolean allRulesEmpty = true;
        // The loop stops at the first rule with either field set. If the list is empty, the flag
        // stays true and submission is refused.
        for (GoodsPackageReduceElementRuleTO rule : ruleList) {
            if (!(rule.getThreshold() == null && rule.getReduceValue() == null)) {
                allRulesEmpty = false;
                break;
            }
        }
        if (allRulesEmpty) {
            showToast(getString(R.string.ng_promotion_current_rule));
            return false;
        }
        // The minimum price is computed once for all rules. It is Long.MAX_VALUE when no dish or
        // combo is selected, which turns off the price cap in checkReduceAmount.
        long minDishPrice = getMinDishPrice();
        // Maps each threshold already seen to its rule. With thresholds 2, 3, 2, the third rule
        // finds key 2 taken and triggers the duplicate toast.
        Map<Integer, GoodsPackageReduceElementRuleTO> thresholdMap = new LinkedHashMap();
        Iterator<GoodsPackageReduceElementRuleTO> it = reduceRuleTO.getRuleList().iterator();
        int index = 0;
        while (it.hasNext()) {
            int index2 = index + 1;
            // Guards the int counter against overflow. The index counts every rule, including
            // empty ones, so toast numbers match positions in the full list.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            GoodsPackageReduceElementRuleTO rule2 = (GoodsPackageReduceElementRuleTO) it.next();
            if (!(rule2.getReduceValue() == null && rule2.getThreshold() == null)) {
                // A rule with only one of its two fields filled is rejected.
                if (rule2.getReduceValue() == null || rule2.getThreshold() == null) {
                    showToast(getString(R.string.ng_promotion_full_free_warning));
                    return false;
                }
                long reduceValue = rule2.getReduceValue();
                int threshold = rule2.getThreshold();
                // checkReduceAmount shows its own toast, so this method only returns on failure.
                if (!checkReduceAmount(threshold, reduceValue, index, minDishPrice)) {
                    return false;
                }
                if (thresholdMap.get(Integer.valueOf(threshold)) != null) {
                    // Logs the duplicate-threshold event under this page's cid before the toast is
                    // shown.
                    EventTracker.logEvent("b_eco_f4i8xedf_mv", getPageCid());
                    showToast("同一购买数量只能设置一条满量减免规则");
                    return false;
                }
                thresholdMap.put(Integer.valueOf(threshold), rule2);
            }
            index = index2;
        }
        // The item check runs only after every rule has passed.
        if (!checkHasItems(reduceRuleTO)) {
            return false;
        }
        return true;
    }

    @Override
    public void fillCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        Iterable elementRuleList = storeCampaignTO.getGoodsPackageReduceRuleTO().getRuleList();
        Collection nonEmptyRules = new ArrayList();
        // Keeps rules whose isEmptyRule is false, in their original order, and writes them back as
        // a mutable list on the same campaign object.
        for (Object rule : elementRuleList) {
            if (!((GoodsPackageReduceElementRuleTO) rule).isEmptyRule()) {
                nonEmptyRules.add(rule);
            }
        }
        storeCampaignTO.getGoodsPackageReduceRuleTO().setElementRuleList(CollectionsKt.toMutableList((List) nonEmptyRules));
    }

    @Override
    public void registerItemTypes() {
        MultiTypeAdapter adapter = getAdapter();
        GoodsPackageReduceAdapter goodsPackageReduceAdapter = new GoodsPackageReduceAdapter();
        // The row listener removes that rule through the view model. It returns Unit.INSTANCE
        // because the listener is a Kotlin function type.
        goodsPackageReduceAdapter.setListener(rule -> {
            getViewModel().removeRule(rule);
            return Unit.INSTANCE;
        });
        // Rows whose data is a GoodsPackageReduceRule are drawn by this adapter.
        adapter.register(GoodsPackageReduceRule.class, goodsPackageReduceAdapter);
    }

    private final long getMinDishPrice() {
        GoodsPackageReduceRuleTO reduceRuleTO = getViewModel().getCurrentCampaign().getGoodsPackageReduceRuleTO();
        // Gathers the selected skus and combos and takes their lowest price. For prices 1200 and
        // 800 the result is 800, and for an empty selection it is Long.MAX_VALUE.
        Iterable dishAndComboList = ((GoodsPackageReduceViewModel) getViewModel()).getDishAndComboList(reduceRuleTO.getSkuList(), reduceRuleTO.getComboList());
        Collection prices = new ArrayList(CollectionsKt.collectionSizeOrDefault(dishAndComboList, 10));
        for (Object dish : dishAndComboList) {
            prices.add(((DishExtensionInfoTO) dish).getPrice());
        }
        Long l = CollectionsKt.<Long>minOrNull((List<Long>) (List) prices);
        return l != null ? l.longValue() : Long.MAX_VALUE;
    }

    private final boolean checkReduceAmount(int threshold, long reduceValue, int index, long minDishPrice) {
        // Accepts reduce values from 1 to 9999999 inclusive and rejects anything outside that
        // range.
        if (reduceValue < 1 || reduceValue > 9999999) {
            showToast("请输入0.01-99999.99之间数字");
            return false;
        } else if (minDishPrice != Long.MAX_VALUE && reduceValue > minDishPrice * threshold) {
            long amount = minDishPrice * threshold;
            showToast("规则" + (index + 1) + "减价金额需小于等于" + NgPriceUtils.formatFenAsYuan(amount) + "元");
            return false;
        } else {
            return true;
        }
    }

    private final boolean checkHasItems(GoodsPackageReduceRuleTO reduceRuleTO) {
        Collection skuIdList = reduceRuleTO.getSkuIdList();
        Collection comboIdList = reduceRuleTO.getComboIdList();
        // Both id lists must be null or empty to fail; one non-empty list is enough to pass.
        if ((skuIdList == null || skuIdList.isEmpty()) && (comboIdList == null || comboIdList.isEmpty())) {
            showToast("请至少添加一个活动菜品");
            return false;
        }
        return true;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Also passed with the duplicate-threshold event logged in canSubmit.
        return "c_eco_dl4nqowi";
    }

    @Override
    @NotNull
    protected GoodsPackageReduceViewModel obtainViewModel() {
        // The view model is scoped to this page through ViewModelProviders.of(this).
        GoodsPackageReduceViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageReduceViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return viewModel;
    }
}
