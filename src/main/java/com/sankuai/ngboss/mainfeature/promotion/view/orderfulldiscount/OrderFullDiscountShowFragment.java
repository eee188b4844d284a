/*
 * Read-only detail page for an order-full-discount campaign, driven by the shared show-detail base
 * fragment. It registers the same row binders as the partial-edit screen and builds its rows from
 * the view model through DishStatusUtils. Its three navigation hooks differ only in target and
 * arguments. Copy serializes the campaign to JSON under "campaign" with the COPY operation type
 * and opens OrderFullDiscountFragment. Full edit opens that same page with the base's bundle, and
 * partial edit opens OrderFullDiscountEditPartlyFragment.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.DividerItem;
import unnamed.DividerItemBinder;
import unnamed.GoodsCategoryBaseBinder;
import unnamed.JsonUtils;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderFullDiscountShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    /**
     * This binder set matches OrderFullDiscountEditPartlyFragment, so both screens can render the
     * rows that appendOrderFullDiscount produces.
     */
    @Override
    public void registerDetailItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.h(OrderFullDiscountElementRuleTO.class, new OrderFullDiscountElementBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBaseBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
        adapter.h(DividerItem.class, new DividerItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Sku and combo ids go to removeUnavailableDishes before toJson, so whatever it changes in
        // the campaign is carried into the copy. getOrderFullDiscountRuleTO is dereferenced
        // without a check, so this path needs the rule to be present.
        removeUnavailableDishes(storeCampaignTO.getOrderFullDiscountRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        removeUnavailableDishes(storeCampaignTO.getOrderFullDiscountRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(OrderFullDiscountFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Full edit passes the base fragment's bundle on unchanged and opens the same page that
        // copies go to.
        startPage(OrderFullDiscountFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(OrderFullDiscountEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Unlike the partial-edit screen, this page uses a plain PromotionViewModel tied to
        // itself.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Rows come from the view model's campaign state through the same helper the partial-edit
        // screen uses, so both screens show the same layout.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendOrderFullDiscount(list, (PromotionViewModel) viewModel);
    }
}
