/*
 * Shows an existing order discount campaign as typed rows and sends the user to copy, full edit or
 * partial edit pages. The base show-detail fragment calls registerItemTypes, then
 * bindCampaignItems to fill rows from the fragment-scoped PromotionViewModel, then the save and
 * open methods on user action. A copy has its unavailable SKUs and combos pruned and goes to
 * OrderDiscountFragment as JSON. Edits go to OrderDiscountFragment or
 * OrderDiscountEditPartlyFragment with the caller's Bundle passed through unchanged.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderdiscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.GoodsCategoryBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import unnamed.OrderDiscountRuleBinder;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderDiscountShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // These are the same four row types that OrderDiscountEditPartlyFragment registers, and
        // each binder is built without arguments.
        adapter.h(OrderDiscountRuleTO.class, new OrderDiscountRuleBinder());
        adapter.h(SpaceItem.class, new SpaceItemBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Rows are built from the view model; the passed campaign is only null-checked.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendOrderDiscount(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // The campaign must carry an order discount rule, because getOrderDiscountRuleTO() is
        // dereferenced without a check and a null rule throws NullPointerException before any page
        // opens. SKU ids are pruned against getExtSkuMa and combo ids against getExtComboMa.
        removeUnavailableDishes(storeCampaignTO.getOrderDiscountRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        removeUnavailableDishes(storeCampaignTO.getOrderDiscountRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        // The bundle is filled after pruning, so the copy's JSON omits the removed dishes;
        // operate_type holds the COPY type code.
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(OrderDiscountFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(OrderDiscountFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(OrderDiscountEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
