/*
 * Shows the details of a goods package discount campaign and starts the full, partial or copy edit
 * flows. The copy flow prunes the SKU and combo id lists in place and then serializes the campaign
 * for GoodsPackageDiscountFragment. The rows are appended from the PromotionViewModel. Its binders
 * match those of GoodsPackageDiscountEditPartlyFragment, including plain String rows.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.GoodsItem;
import unnamed.GoodsItemBinder;
import unnamed.GoodsPackageItem;
import unnamed.GoodsPackageItemBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.StringItemBinder;

/**
 * 套餐折扣详情 Fragment
 */
public final class GoodsPackageDiscountShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {

    public GoodsPackageDiscountShowFragment() {
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(GoodsPackageItem.class, new GoodsPackageItemBinder());
        // getContext is null while the fragment is detached, and checkNotNull would then throw, so
        // binders must be registered while attached.
        Context ctx = this.getContext();
        Intrinsics.checkNotNull(ctx);
        adapter.register(String.class, new StringItemBinder(ctx));
        adapter.register(GoodsItem.class, new GoodsItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Pruning mutates the campaign before serialization, so the copy form only gets SKUs and
        // combos the lookup maps still list as available. Unlike full-free, no free-SKU rules are
        // pruned. The package rule object is read without a null check.
        removeUnavailableDishes(storeCampaignTO.getGoodsPackageDiscountRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        removeUnavailableDishes(storeCampaignTO.getGoodsPackageDiscountRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsPackageDiscountFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsPackageDiscountFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsPackageDiscountEditPartlyFragment.class, bundle);
    }

    @Override
    protected @NotNull PromotionViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(PromotionViewModel.class);
    }

    /**
     * The campaign argument is only null-checked. The rows are built from the view model, so it
     * must already hold this campaign.
     */
    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        PromotionViewModel vm = (PromotionViewModel) getViewModel();
        Intrinsics.checkNotNullExpressionValue(vm, "getViewModel(...)");
        dishExtensionHelper.appendGoodsPackageDiscount(list, vm);
    }
}
