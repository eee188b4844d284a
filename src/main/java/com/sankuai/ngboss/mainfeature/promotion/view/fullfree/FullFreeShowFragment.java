/*
 * Shows the details of a full-free campaign and starts the full, partial or copy edit flows.
 * Before a copy is serialized, removeUnavailableDishes from the base class and
 * removeUnavailableSkus prune the campaign in place, keeping only dishes and free SKUs still
 * marked effective. The list rows are built from the PromotionViewModel rather than from the
 * campaign argument. The copy therefore carries only items that can still be picked on the edit
 * form.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.fullfree;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionDishStatus;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.FullFreeRuleItem;
import unnamed.FullFreeRuleItemBinder;
import unnamed.GoodsCategoryItemBinder;
import unnamed.GoodsItem;
import unnamed.GoodsItemBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;

/**
 * 满赠详情 Fragment
 */
public final class FullFreeShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {

    public FullFreeShowFragment() {
    }

    // 移除赠品列表中已失效或无扩展信息的 SKU
    private void removeUnavailableSkus(List<OrderFullPresentElementRuleTO> elementRuleTOList, HashMap<Long, DishExtensionInfoTO> skuExtensionInfoMa) {
        // A null rule list or a null lookup map leaves everything untouched. Otherwise each rule's
        // free SKU list is changed in place. For example, take ids [1, 2, 3] where 1 maps to
        // EFFECTIVE, 2 maps to another status and 3 has no entry: this leaves [1].
        if (elementRuleTOList == null || skuExtensionInfoMa == null) {
            return;
        }
        for (OrderFullPresentElementRuleTO elementRule : elementRuleTOList) {
            // Ids are removed through the iterator, which avoids the
            // ConcurrentModificationException a list remove inside a for-each would throw.
            Iterator<Long> iterator = elementRule.getFreeSkuIdList().iterator();
            while (iterator.hasNext()) {
                Long skuId = iterator.next();
                DishExtensionInfoTO skuExtensionInfo = skuExtensionInfoMa.get(skuId);
                Integer status = skuExtensionInfo != null ? skuExtensionInfo.getStatus() : null;
                // A missing entry and a null status are both treated as not effective, so the SKU
                // is dropped.
                if (status == null || status.intValue() != PromotionDishStatus.EFFECTIVE.getStatus()) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(FullFreeRuleItem.class, new FullFreeRuleItemBinder());
        adapter.register(GoodsItem.class, new GoodsItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryItemBinder());
        adapter.register(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        Bundle bundle = new Bundle();
        // All three prunes mutate storeCampaignTO and must run before toJson, so the serialized
        // copy holds only effective SKUs, combos and free SKUs. A missing full-free rule turns
        // each call into a null-argument call. That call returns at once for
        // removeUnavailableSkus.
        removeUnavailableDishes(storeCampaignTO.getOrderFullFreeRule() != null ? storeCampaignTO.getOrderFullFreeRule().getSkuIdList() : null, storeCampaignTO.getExtSkuMa());
        removeUnavailableDishes(storeCampaignTO.getOrderFullFreeRule() != null ? storeCampaignTO.getOrderFullFreeRule().getComboIdList() : null, storeCampaignTO.getExtComboMa());
        removeUnavailableSkus(storeCampaignTO.getOrderFullFreeRule() != null ? storeCampaignTO.getOrderFullFreeRule().getElementRuleList() : null, storeCampaignTO.getExtSkuMa());
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(FullFreeFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(FullFreeFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(FullFreeEditPartlyFragment.class, bundle);
    }

    @Override
    protected @NotNull PromotionViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(PromotionViewModel.class);
    }

    /**
     * storeCampaignTO is only null-checked. The rows are appended from the view model's state, so
     * that state must already hold this campaign.
     */
    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        PromotionViewModel vm = (PromotionViewModel) getViewModel();
        Intrinsics.checkNotNullExpressionValue(vm, "getViewModel(...)");
        dishExtensionHelper.appendOrderFullFree(list, vm);
    }
}
