/*
 * Shows a saved goods-package reduce campaign as a detail list and routes its actions. A copy
 * opens GoodsPackageReduceFragment with the campaign serialised into the bundle, a full edit opens
 * that same fragment, and a partial edit opens GoodsPackageReduceEditPartlyFragment. Row binders
 * and row building match the partial-edit screen, both going through DishStatusUtils and
 * PromotionViewModel.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.ExtraItemBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EmptyItem;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.GoodsPackageHeaderItemBinder;
import unnamed.StringItemBinder;
import unnamed.GoodsPackageHeaderItem;
import unnamed.JsonUtils;
import unnamed.ExtraItem;

public final class GoodsPackageReduceShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(GoodsPackageHeaderItem.class, new GoodsPackageHeaderItemBinder());
        // getContext must be non-null here, so item types are registered only while the fragment
        // is attached.
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        adapter.register(String.class, new StringItemBinder(context));
        adapter.register(ExtraItem.class, new ExtraItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // These calls run before toJson, so whatever removeUnavailableDishes does to the SKU and
        // combo id lists, checked against their ext maps, is carried into the copied campaign.
        removeUnavailableDishes(storeCampaignTO.getGoodsPackageReduceRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        removeUnavailableDishes(storeCampaignTO.getGoodsPackageReduceRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        // The keys "operate_type" (set to COPY) and "campaign" (the JSON string) are the arguments
        // given to GoodsPackageReduceFragment.
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsPackageReduceFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle from the base class is forwarded unchanged, so any arguments it holds reach
        // the edit fragment as they are.
        startPage(GoodsPackageReduceFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Partial edits go to GoodsPackageReduceEditPartlyFragment with the same bundle,
        // unchanged.
        startPage(GoodsPackageReduceEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this detail fragment, separate from the view models of the edit screens it
        // opens.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Rows are appended to the caller's list from the PromotionViewModel's data through the
        // same helper the partial-edit screen uses.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendGoodsPackageReduce(list, (PromotionViewModel) viewModel);
    }
}
