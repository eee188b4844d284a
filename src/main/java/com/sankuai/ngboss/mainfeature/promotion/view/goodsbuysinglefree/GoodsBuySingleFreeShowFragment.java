/*
 * Shows the details of one store campaign by supplying the hooks that
 * BasePromotionShowDetailFragment calls. It provides a fragment-scoped PromotionViewModel,
 * registers one binder per list item class, and fills the detail list from the view model's state.
 * The edit, partial-edit and copy actions all open GoodsBuySingleFreeFragment. Every item that
 * bindCampaignItems appends must be of a class registered in registerItemTypes, because the
 * MultiTypeAdapter picks a binder only by the item's registered class.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityDishItem;
import unnamed.ActivityDishItemBinder;
import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.GoodsBuySingleFreeRuleItemBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import kotlin.Unit;

public final class GoodsBuySingleFreeShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils.INSTANCE.appendGoodsBuySingleFree(list, (PromotionViewModel) getViewModel());
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsBuySingleFreeFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsBuySingleFreeFragment.class, bundle);
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        Unit unit = Unit.INSTANCE;
        startPage(GoodsBuySingleFreeFragment.class, bundle);
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(GoodsBuySingleFreeRuleTO.class, new GoodsBuySingleFreeRuleItemBinder());
        ActivityDishItemBinder activityDishItemBinder = new ActivityDishItemBinder();
        activityDishItemBinder.setHeaderTitle("\u6d3b\u52a8\u83dc\u54c1");
        Unit unit = Unit.INSTANCE;
        adapter.register(ActivityDishItem.class, activityDishItemBinder);
        adapter.register(SpaceItem.class, new SpaceItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
