/*
 * Shows a saved goods-package special-price campaign and routes its actions. The detail rows come
 * from DishStatusUtils.appendGoodsPackageSpecial using the shared PromotionViewModel. Full edits
 * and copies open GoodsPackageSpecialFragment, while partial edits open
 * GoodsPackageSpecialEditPartlyFragment. Copying first trims the campaign's dish ids, then hands
 * the whole campaign to the edit page as JSON.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial;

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

import unnamed.DetailItem;
import unnamed.DetailItemBinder;
import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.GoodsPackageItem;
import unnamed.GoodsPackageItemBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.TextItemBinder;

public final class GoodsPackageSpecialShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkNotNullParameter(multiTypeAdapter, "adapter");
        multiTypeAdapter.register(GoodsPackageItem.class, new GoodsPackageItemBinder());
        // A detached fragment has no context, and checkNotNull then throws NullPointerException.
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        multiTypeAdapter.register(String.class, new TextItemBinder(context));
        multiTypeAdapter.register(DetailItem.class, new DetailItemBinder());
        multiTypeAdapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Runs once for the SKU ids with the SKU extension map and once for the combo ids with the
        // combo map, both before the campaign is serialised, so the JSON carries the trimmed
        // lists.
        removeUnavailableDishes(storeCampaignTO.getGoodsPackageSpecialRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        removeUnavailableDishes(storeCampaignTO.getGoodsPackageSpecialRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        // The edit page receives the operation type under operate_type and the serialised campaign
        // under campaign; the receiving page must read both plain string keys by these same names.
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsPackageSpecialFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Full and partial edits pass the caller's bundle through unchanged and differ only in the
        // target fragment.
        startPage(GoodsPackageSpecialFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsPackageSpecialEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel baseViewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "getViewModel(...)");
        // Rows are built from the view model's state and appended in place to the given list.
        dishExtensionHelper.appendGoodsPackageSpecial(list, (PromotionViewModel) baseViewModel);
    }
}
