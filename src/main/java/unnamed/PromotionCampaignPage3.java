/*
 * Detail page for a goods full-reduce campaign, built on BasePromotionDetailFragment. It registers
 * the row binders the list needs and sends copy, edit and partial edit to GoodsFullReduceFragment.
 * For a copy, the rule's SKU id list and combo id list each go through filterEffectiveDishes
 * against their extension-info maps. Each element rule's reduce SKU list then goes through
 * pruneIneffectiveSkus. The campaign is then serialized to JSON and passed in COPY mode.
 */
package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.BaseRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class PromotionCampaignPage3 extends BasePromotionDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        adapter.register(GoodsFullReduceElementRuleVO.class, new DiscountRuleAdapter2());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        BaseRuleTO baseRuleTO = storeCampaignTO.getGoodsFullReduceRule();
        // A campaign without a full-reduce rule passes null lists on.
        List<Long> tempDishList = baseRuleTO == null ? null : baseRuleTO.getSkuIdList();
        filterEffectiveDishes(tempDishList, storeCampaignTO.getExtSkuMa());

        BaseRuleTO baseRuleTO1 = storeCampaignTO.getGoodsFullReduceRule();
        List<Long> tempSetList = baseRuleTO1 == null ? null : baseRuleTO1.getComboIdList();
        filterEffectiveDishes(tempSetList, storeCampaignTO.getExtComboMa());

        GoodsFullReduceRuleTO goodsFullReduceRuleTO = storeCampaignTO.getGoodsFullReduceRule();
        List<GoodsFullReduceElementRuleTO> elementRuleTOS = goodsFullReduceRuleTO == null ? null : goodsFullReduceRuleTO.getElementRuleList();
        pruneIneffectiveSkus(elementRuleTOS, storeCampaignTO.getExtSkuMa());

        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(GoodsFullReduceFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        // Row building is left to DishStatusUtils, which reads from this page's view model. The
        // campaign argument is not used here.
        DishStatusUtils.INSTANCE.appendGoodsFullReduce(list, (PromotionViewModel) getViewModel());
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        startPage(GoodsFullReduceFragment.class, bundle);
    }

    // Drops every reduce SKU that has no extension info or is not in effect.
    private final void pruneIneffectiveSkus(List<GoodsFullReduceElementRuleTO> targetElementRuleTOS, HashMap<Long, DishExtensionInfoTO> skuInfoMap) {
        // If either input is missing, the rules are left untouched.
        if (targetElementRuleTOS == null || skuInfoMap == null) {
            return;
        }
        // Iterators are used so SKUs can be removed while the list is walked, without a
        // ConcurrentModificationException.
        Iterator<GoodsFullReduceElementRuleTO> itemIterator = targetElementRuleTOS.iterator();
        while (itemIterator.hasNext()) {
            Iterator<Long> skuIterator = itemIterator.next().getReduceSkuIdList().iterator();
            while(skuIterator.hasNext()) {
                Long skuId = skuIterator.next();
                DishExtensionInfoTO extensionInfoTO = skuInfoMap.get(skuId);
                if (extensionInfoTO == null) {
                    skuIterator.remove();
                } else {
                    Integer status = extensionInfoTO.getStatus();
                    // A null status counts as not in effect. Otherwise the boxed status is unboxed
                    // and compared with the effective code. Example: with reduce list [1, 2, 3]
                    // and map {1: effective, 2: status null}, only 1 is kept, because 2 has no
                    // status and 3 has no map entry.
                    boolean norEffect = status == null || status != CouponStatus.EFFECTIVE.getCode();
                    if (norEffect) {
                        skuIterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        // Same target as launchEditPage. The two differ only in what the caller puts in the
        // bundle.
        startPage(GoodsFullReduceFragment.class, bundle);
    }

    @NotNull
    @Override
    protected PromotionViewModel obtainViewModel() {
        PromotionViewModel promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return promotionViewModel;
    }
}
