/*
 * Shows an existing order full-addition campaign as typed rows and sends the user to copy, full
 * edit or partial edit pages. The base show-detail fragment calls registerItemTypes, then
 * bindCampaignItems to fill rows from the fragment-scoped PromotionViewModel, then the save and
 * open methods on user action. Copying prunes the rule's SKUs and combos through the inherited
 * removeUnavailableDishes. It also prunes each element rule's additional SKUs through the private
 * removeUnavailableAdditionalDishes. The campaign is changed in place before it is serialized to
 * JSON for OrderFullAdditionFragment.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;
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
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EmptyItem;
import unnamed.GoodsCategoryBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import unnamed.OrderFullAdditionRuleBinder;
import unnamed.OrderFullAdditionRuleItem;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderFullAdditionShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // These are the same five row types that OrderFullAdditionEditPartlyFragment registers.
        adapter.h(OrderFullAdditionRuleItem.class, new OrderFullAdditionRuleBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
        adapter.h(SpaceItem.class, new SpaceItemBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // The campaign argument is only null-checked; rows come from the view model.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendOrderFullAddition(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // getOrderFullAdditionRuleTO() is dereferenced three times without a check, so the
        // campaign must carry this rule, or NullPointerException is thrown before the page opens.
        removeUnavailableDishes(storeCampaignTO.getOrderFullAdditionRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        removeUnavailableDishes(storeCampaignTO.getOrderFullAdditionRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        // Additional SKUs in each element rule are checked against the same SKU map as the rule's
        // main SKU list. This runs before toJson, so the copy omits them.
        removeUnavailableAdditionalDishes(storeCampaignTO.getOrderFullAdditionRuleTO().getElementRuleList(), storeCampaignTO.getExtSkuMa());
        // operate_type holds the COPY type code, and campaign holds the pruned campaign as JSON.
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(OrderFullAdditionFragment.class, bundle);
    }

    // Drops additional SKUs that are unknown or not in effective status.
    private final void removeUnavailableAdditionalDishes(List<OrderFullAdditionElementRuleTO> list, HashMap<Long, DishExtensionInfoTO> hashMap) {
        // A missing list or map leaves everything unchanged rather than removing every additional
        // SKU.
        if (list == null || hashMap == null) {
            return;
        }
        for (OrderFullAdditionElementRuleTO orderFullAdditionElementRuleTO : list) {
            // Removal goes through the iterator, which edits each element rule's list in place
            // without ConcurrentModificationException. That list must be non-null and mutable for
            // every element rule.
            Iterator<Long> iterator = orderFullAdditionElementRuleTO.getAdditionalSkuIdList().iterator();
            while (iterator.hasNext()) {
                DishExtensionInfoTO dishExtensionInfoTO = hashMap.get(iterator.next());
                // An id is kept only if the map has an entry whose status equals
                // PromotionDishStatus.EFFECTIVE's code. Example: with map {101: effective, 102:
                // other status}, list [101, 102, 103] becomes [101], because 102 fails the status
                // test and 103 has no entry.
                boolean shouldRemove = true;
                if (dishExtensionInfoTO != null) {
                    if (dishExtensionInfoTO.getStatus() != null) {
                        Integer status = dishExtensionInfoTO.getStatus();
                        PromotionDishStatus promotionDishStatus = PromotionDishStatus.EFFECTIVE;
                        if (status != null && status.intValue() == promotionDishStatus.getStatus()) {
                            shouldRemove = false;
                        }
                    }
                    // This is reached only when an entry exists: a kept id skips the removal, and
                    // an entry with a null or non-effective status falls through to remove.
                    if (!shouldRemove) {
                        continue;
                    }
                }
                iterator.remove();
            }
        }
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(OrderFullAdditionFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(OrderFullAdditionEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // ViewModelProviders.of(this) returns the fragment-scoped PromotionViewModel, the same
        // type the other show pages use.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
