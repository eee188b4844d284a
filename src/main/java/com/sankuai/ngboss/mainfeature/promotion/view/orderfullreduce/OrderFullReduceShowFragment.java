/*
 * Read-only detail page for an order-full-reduce campaign on top of the shared show-detail base
 * fragment. It registers the same six row binders as the full-reduce partial-edit screen and
 * builds rows from the view model with appendOrderFullReduce. It also routes the base's navigation
 * hooks. Copying cleans the rule's sku and combo ids, serializes the campaign to JSON and opens
 * OrderFullReduceFragment in COPY mode. Full edit opens that same page with the given bundle, and
 * partial edit opens OrderFullReduceEditPartlyFragment.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.BaseRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.DividerItem;
import unnamed.DividerItemBinder;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.FullReduceRuleItemBinder;
import unnamed.GoodsCategoryBaseBinder;
import unnamed.JsonUtils;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;
import unnamed.StringBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderFullReduceShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    @Override
    public void registerDetailItemTypes(@NotNull MultiTypeAdapter adapter) {
        // Keep this binder list in step with OrderFullReduceEditPartlyFragment, so rows built by
        // the same helper render on both screens.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.h(String.class, new StringBinder());
        adapter.h(FullReduceRuleItemVO.class, new FullReduceRuleItemBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBaseBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
        adapter.h(DividerItem.class, new DividerItemBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // The rule may be null, so each id list falls back to null while the ext maps are still
        // passed. For example, a campaign with no rule calls removeUnavailableDishes twice with a
        // null list.
        BaseRuleTO orderFullReduceRule = storeCampaignTO.getOrderFullReduceRule();
        removeUnavailableDishes(orderFullReduceRule != null ? orderFullReduceRule.getSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        BaseRuleTO orderFullReduceRule2 = storeCampaignTO.getOrderFullReduceRule();
        removeUnavailableDishes(orderFullReduceRule2 != null ? orderFullReduceRule2.getComboIdList() : null, storeCampaignTO.getExtComboMap());
        Bundle bundle = new Bundle();
        // Clean-up runs before toJson, so the serialized copy reflects any removals. The COPY type
        // and the JSON go to OrderFullReduceFragment under the operate_type and campaign keys.
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(OrderFullReduceFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Full edit passes the bundle on unchanged to the same page that copies open.
        startPage(OrderFullReduceFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(OrderFullReduceEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // A plain PromotionViewModel tied to this fragment, the same class the partial-edit screen
        // uses.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Rows come from the view model's campaign state via appendOrderFullReduce, the same
        // helper the partial-edit screen uses.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendOrderFullReduce(list, (PromotionViewModel) viewModel);
    }
}
