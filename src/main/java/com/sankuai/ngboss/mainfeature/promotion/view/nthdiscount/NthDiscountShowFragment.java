/*
 * Shows an existing nth-item discount campaign as a list of typed rows and sends the user to copy,
 * full edit or partial edit pages. The base show-detail fragment calls registerItemTypes to set up
 * the adapter, then bindCampaignItems to fill the row list, then the save and open methods when
 * the user acts. Rows are built by the shared DishStatusUtils helper from a fragment-scoped
 * PromotionViewModel. A copy has its unavailable dishes pruned and is handed to
 * NthDiscountFragment as JSON in a Bundle.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.BaseGoodsNthRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.DishHeaderBinder;
import unnamed.DishHeaderItem;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.NthDiscountItem;
import unnamed.NthDiscountItemBinder;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

public final class NthDiscountShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The nth-item row binder is the only binder here that receives the view model; the cast
        // throws ClassCastException if getViewModel returns anything other than a
        // PromotionViewModel.
        adapter.h(NthDiscountItem.class, new NthDiscountItemBinder((PromotionViewModel) getViewModel()));
        adapter.h(SpaceItem.class, new SpaceItemBinder());
        // The header binder is given its fixed title before it goes to the adapter.
        DishHeaderBinder dishHeaderBinder = new DishHeaderBinder();
        dishHeaderBinder.setTitle("活动菜品");
        Unit unit = Unit.INSTANCE;
        adapter.h(DishHeaderItem.class, dishHeaderBinder);
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }


    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Rows come from the view model's state, not from storeCampaignTO, which is only
        // null-checked here; checkNotNullExpressionValue throws if getViewModel returns null.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendGoodsNth(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // The nth rule may be absent, so each id list falls back to null; SKU ids are pruned
        // against the SKU extension map and combo ids against the combo map.
        BaseGoodsNthRuleTO goodsNthDiscountRule = storeCampaignTO.getGoodsNthDiscountRule();
        removeUnavailableDishes(goodsNthDiscountRule != null ? goodsNthDiscountRule.getSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        BaseGoodsNthRuleTO goodsNthDiscountRule2 = storeCampaignTO.getGoodsNthDiscountRule();
        removeUnavailableDishes(goodsNthDiscountRule2 != null ? goodsNthDiscountRule2.getComboIdList() : null, storeCampaignTO.getExtComboMap());
        // Pruning runs before serialization, so the JSON stored under campaign already lacks the
        // removed dishes; operate_type carries the COPY type code.
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        Unit unit = Unit.INSTANCE;
        startPage(NthDiscountFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(NthDiscountFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(NthDiscountEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the PromotionViewModel to this fragment, so repeated
        // calls return the same instance while the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
