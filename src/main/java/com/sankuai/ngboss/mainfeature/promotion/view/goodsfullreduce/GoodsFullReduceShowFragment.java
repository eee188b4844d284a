/*
 * Shows a goods full-reduce campaign's detail and sends copy, edit and partial-edit actions to
 * GoodsFullReduceFragment. Before a copy is opened, saveCopiedCampaign prunes the campaign in
 * place. First removeUnavailableDishes runs on the rule's SKU id list against getExtSkuMa, and on
 * its combo id list against getExtComboMa. Then removeIneffectiveSkus trims each element rule's
 * reduce SKUs against getExtSkuMa. Only after that is the campaign serialized to JSON for the next
 * page. Detail rows are built by DishStatusUtils from the fragment-scoped PromotionViewModel that
 * obtainViewModel supplies.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.BaseRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionDishStatus;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ScopeSelectorItemBinder;
import unnamed.ScopeSelectorItem;
import unnamed.DishStatusUtils;
import unnamed.PromotionInfoBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EmptyItem;
import unnamed.GoodsFullReduceRuleItem;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.GoodsCategoryBinder;
import unnamed.GoodsFullReduceRuleBinder;
import unnamed.JsonUtils;
import unnamed.PromotionInfoItem;

public final class GoodsFullReduceShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {

    // Drops reduce SKUs whose dish info is missing or not effective.
    private final void removeIneffectiveSkus(List<GoodsFullReduceElementRuleTO> elementRuleList,
                                             HashMap<Long, DishExtensionInfoTO> dishExtensionInfoMap) {
        // With no rule list or no SKU map nothing is removed, so a copy then keeps every reduce
        // SKU as it was.
        if (elementRuleList == null || dishExtensionInfoMap == null) {
            return;
        }
        for (GoodsFullReduceElementRuleTO elementRuleTO : elementRuleList) {
            // Traced: take a reduce list [1, 2, 3] where SKU 1 maps to an EFFECTIVE status, SKU 2
            // maps to info with a null status and SKU 3 is absent from the map; the list ends as
            // [1].
            Iterator<Long> reduceSkuIterator = elementRuleTO.getReduceSkuIdList().iterator();
            while (reduceSkuIterator.hasNext()) {
                Long skuId = reduceSkuIterator.next();
                DishExtensionInfoTO dishExtensionInfoTO = dishExtensionInfoMap.get(skuId);
                if (dishExtensionInfoTO == null) {
                    // Removal goes through the iterator, not the list, so the ongoing loop doesn't
                    // throw ConcurrentModificationException.
                    reduceSkuIterator.remove();
                    continue;
                }
                if (dishExtensionInfoTO.getStatus() == null) {
                    reduceSkuIterator.remove();
                    continue;
                }
                Integer dishStatus = dishExtensionInfoTO.getStatus();
                int status = PromotionDishStatus.EFFECTIVE.getStatus();
                // Only an exact match with PromotionDishStatus.EFFECTIVE keeps the SKU; any other
                // status falls through to the removal below.
                if (dishStatus != null && dishStatus == status) {
                    continue;
                }
                reduceSkuIterator.remove();
            }
        }
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // Pairs each row class used by this detail list with a binder, including
        // GoodsCategoryBaseTO and ScopeSelectorItem rows that the package-bargain detail screen
        // doesn't register.
        adapter.h(GoodsFullReduceRuleItem.class, new GoodsFullReduceRuleBinder());
        adapter.h(PromotionInfoItem.class, new PromotionInfoBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        // The three pruning calls change storeCampaignTO itself, and they must run before
        // JsonUtils.toJson below so the copy page receives the trimmed lists. A missing
        // full-reduce rule passes null, which removeIneffectiveSkus treats as nothing to prune.
        BaseRuleTO goodsFullReduceRule = storeCampaignTO.getGoodsFullReduceRule();
        removeUnavailableDishes(goodsFullReduceRule != null ? goodsFullReduceRule.getSkuIdList() : null, storeCampaignTO.getExtSkuMa());
        BaseRuleTO goodsFullReduceRule2 = storeCampaignTO.getGoodsFullReduceRule();
        removeUnavailableDishes(goodsFullReduceRule2 != null ? goodsFullReduceRule2.getComboIdList() : null, storeCampaignTO.getExtComboMa());
        GoodsFullReduceRuleTO goodsFullReduceRule3 = storeCampaignTO.getGoodsFullReduceRule();
        removeIneffectiveSkus(goodsFullReduceRule3 != null ? goodsFullReduceRule3.getElementRuleList() : null, storeCampaignTO.getExtSkuMa());
        Bundle bundle = new Bundle();
        // The COPY type and the campaign JSON travel under the keys operate_type and campaign; the
        // package-bargain detail screen uses the same two keys.
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsFullReduceFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        // Full and partial edits both open GoodsFullReduceFragment with the caller's bundle
        // unchanged.
        startPage(GoodsFullReduceFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        startPage(GoodsFullReduceFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return (PromotionViewModel) viewModel;
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        // Rows are appended to the caller's list by DishStatusUtils from the fragment's
        // PromotionViewModel.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        dishExtensionHelper.appendGoodsFullReduce(list, (PromotionViewModel) viewModel);
    }

}
