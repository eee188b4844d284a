/*
 * Screen for a package fixed-price promotion, where buying a given quantity of the listed dishes
 * or combos costs one set price. It builds a default campaign, validates the view model's current
 * campaign before submit and strips blank rules when filling the campaign. The list adapter lets a
 * tapped rule row be removed through the view model. Prices are handled as whole cents, which are
 * formatted as yuan in messages.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import me.drakeet.multitype.MultiTypeAdapter;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageSpecialViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class GoodsPackageSpecialFragment extends GoodsPackageSelectPage<GoodsPackageSpecialViewModel> {

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_eakn10qu";   //获取页面cid
    }

    @Override
    public void registerItemTypes() {
        MultiTypeAdapter adapter = getAdapter();
        GoodsPackageSpecialRuleAdapter specialRuleAdapter = new GoodsPackageSpecialRuleAdapter();
        // Clicking a rule row removes that rule from the view model. The Unit return
        // satisfies the callback's return type.
        specialRuleAdapter.setOnRuleClick(it -> {
            getViewModel().removeRule(it);
            return Unit.INSTANCE;
        });
        adapter.register(PackageSpecialRuleItem.class, specialRuleAdapter);
    }

    @NotNull
    @Override
    protected GoodsPackageSpecialViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(GoodsPackageSpecialViewModel.class);
    }

    /**
     * Gathers the prices of every dish and combo the current rule lists and returns the lowest
     * one. When minOrNull yields null (for example, when no dishes are listed), it returns
     * Long.MAX_VALUE, and canSubmit treats that as "no cap".
     */
    private long minPrice() {//商品列表当中价格最低的商品
        GoodsPackageSpecialRuleTO packageSpecialRule = getViewModel().getCurrentCampaign().getGoodsPackageSpecialRuleTO();
        List<DishExtensionInfoTO> dishes = getViewModel().getDishAndComboList(packageSpecialRule.getSkuList(), packageSpecialRule.getComboList());
        List<Long> allPrices = new ArrayList<>(CollectionUtils5.collectionSizeOrDefault(dishes, 10));
        for (DishExtensionInfoTO dish : dishes) {
            allPrices.add(dish.getPrice());
        }
        Long minPrice = CollectionUtils5.minOrNull(allPrices);
        return minPrice != null ? minPrice : Long.MAX_VALUE;
    }

    @NotNull
    @Override
    public StoreCampaignTO createDefaultCampaign() {
        // The default campaign is not period-limited, uses empty dates and time limits, and runs
        // on the POS channel only, using the apply-time basis.
        StoreCampaignTO campaign = new StoreCampaignTO();
        campaign.setType(PromotionType.GOODS_PACKAGE_PRICE.getCode());
        campaign.setPeriodLimited(false);
        campaign.setStartDate("");
        campaign.setEndDate("");
        campaign.setTimeLimit(new CampaignTimeLimitTO(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        List<GoodsPackageSpecialElementRuleTO> ruleList = new ArrayList<>();
        // Adds a single rule whose two fields are both null, so the form opens with one blank row.
        ruleList.add(new GoodsPackageSpecialElementRuleTO(null, null));
        campaign.setGoodsPackageSpecialRule(new GoodsPackageSpecialRuleTO(true, ruleList, new ArrayList<>(), new ArrayList<>()));
        campaign.setChannelList(CollectionUtils5.listOf(PromotionChannelType.POS.getCode()));
        campaign.setChannelExecutionRuleList(CollectionUtils5.listOf(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode())));
        return campaign;
    }

    @Override
    public boolean canSubmit() {
        GoodsPackageSpecialRuleTO packageSpecialRuleTO = getViewModel().getCurrentCampaign().getGoodsPackageSpecialRuleTO();
        // The loop stops at the first rule with either field set. If the list is empty, ruleEmpty
        // stays true and submit is blocked.
        boolean ruleEmpty = true;
        List<GoodsPackageSpecialElementRuleTO> equalPriceRules = packageSpecialRuleTO.getRuleList();
        for(GoodsPackageSpecialElementRuleTO equalRule : equalPriceRules){
            ruleEmpty = !(equalRule.getThreshold() != null || equalRule.getPackagePrice() != null );
            if(!ruleEmpty){
                break;
            }
        }

        if (ruleEmpty) {
            showToast(getString(StringRes3.ng_promotion_current_rule));
            return false;
        }
        long minPrice = minPrice();
        // Keyed by buy quantity, so a second rule with the same threshold is found as a duplicate.
        Map<Integer, GoodsPackageSpecialElementRuleTO> map = new LinkedHashMap<>();
        // Counts every rule, blank ones included, so the number in a message matches the rule's
        // position in the list.
        int ruleNo = 1;
        for (GoodsPackageSpecialElementRuleTO item : packageSpecialRuleTO.getRuleList()) {
            if (item.getPackagePrice() == null && item.getThreshold() == null) {
                //跳过空输入
            } else if ((item.getPackagePrice() != null && item.getThreshold() == null) || (item.getPackagePrice() == null && item.getThreshold() != null)) {
                showToast(getString(StringRes3.ng_promotion_full_free_warning));
                return false;
            } else {
                // Both fields are non-null in this branch, so unboxing cannot fail.
                Long pirce = item.getPackagePrice();
                long priceLong = pirce;
                if (priceLong < 1 || priceLong > 9999999) {//数字范围限制在0.01~99999.99
                    showToast("请输入0.01-99999.99之间数字");
                    return false;
                }
                int inpuBuyNum = item.getThreshold();
                int buyGoodsNumber = inpuBuyNum;
                // Caps the price at quantity times the cheapest item. For example, a threshold of
                // 3 and a cheapest item of 500 cents gives a cap of 1500, so a price of 1600 is
                // rejected. The check is skipped when minPrice found no dishes.
                if (minPrice != Long.MAX_VALUE) {
                    // The int quantity is widened to long before multiplying.
                    long allowInputMax = buyGoodsNumber * minPrice;
                    if (priceLong > allowInputMax) {
                        showToast("规则" + ruleNo + "一口价金额需小于等于" + NgPriceUtils.formatFenAsYuan(allowInputMax) + "元");
                        return false;
                    }
                }
                if (map.get(buyGoodsNumber) != null) {
                    Analytics3.logEvent("b_eco_fj0dx7xn_mv",getPageCid());
                    showToast("同一购买数量只能设置一条满量一口价规则");
                    return false;
                } else {
                    map.put(buyGoodsNumber, item);
                }
            }
            ruleNo++;
        }

        //商品和套餐为空
        List<?> skuIdList = packageSpecialRuleTO.getSkuIdList();
        List<?> comboIdList = packageSpecialRuleTO.getComboIdList();
        if ((skuIdList == null || skuIdList.isEmpty()) && (comboIdList == null || comboIdList.isEmpty())) {
            showToast("请至少添加一个活动菜品");
            return false;
        }
        return true;
    }

    @Override
    public void fillCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        // Keeps only the rules that isEmptyRule reports as non-blank, and writes them back as the
        // element rule list. The campaign passed in is changed in place.
        List<GoodsPackageSpecialElementRuleTO> ruleList = new ArrayList<>();
        for (GoodsPackageSpecialElementRuleTO ruleTO : storeCampaignTO.getGoodsPackageSpecialRuleTO().getRuleList()) {
            if (!ruleTO.isEmptyRule()) {
                ruleList.add(ruleTO);
            }
        }
        storeCampaignTO.getGoodsPackageSpecialRuleTO().setElementRuleList(CollectionUtils5.toMutableList(ruleList));
    }

}
