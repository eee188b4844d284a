/*
 * Shows a buy-free promotion read-only and routes the user's actions from it. It registers the
 * same four binders as the partial-edit page and fills the list from the view model through
 * DishStatusUtils. Edit requests open either the full editor, BuyFreeFragment, or the partial
 * editor, each with the caller's bundle. Copying first prunes unavailable dishes from the
 * free-SKU, SKU and combo id lists. It then opens the full editor in copy mode with the campaign
 * serialized as JSON.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ComboGroupItem;
import unnamed.ComboGroupItemBinder;
import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.GoodsBuyFreeRuleItemBinder;
import unnamed.JsonUtils;
import unnamed.SkuGroupItem;
import unnamed.SkuGroupItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public final class BuyFreeShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        adapter.h(GoodsBuyFreeRuleTO.class, new GoodsBuyFreeRuleItemBinder());
        adapter.h(SkuGroupItem.class, new SkuGroupItemBinder());
        adapter.h(ComboGroupItem.class, new ComboGroupItemBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    /**
     * Both edit routes forward the incoming bundle unchanged; only the target page differs. This
     * one opens the full editor, and the next opens the partial editor.
     */
    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        startPage(BuyFreeFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        startPage(BuyFreeEditPartlyFragment.class, bundle);
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        GoodsBuyFreeRuleTO goodsBuyFreeRuleTO = storeCampaignTO.getGoodsBuyFreeRule();
        // Each list is pruned against its own map: free and paid SKU ids against extSkuMap, combo
        // ids against extComboMap. A campaign with no buy-free rule passes null for the list.
        removeUnavailableDishes(goodsBuyFreeRuleTO != null ? goodsBuyFreeRuleTO.getFreeSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        GoodsBuyFreeRuleTO goodsBuyFreeRuleTO2 = storeCampaignTO.getGoodsBuyFreeRule();
        removeUnavailableDishes(goodsBuyFreeRuleTO2 != null ? goodsBuyFreeRuleTO2.getSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        GoodsBuyFreeRuleTO goodsBuyFreeRuleTO3 = storeCampaignTO.getGoodsBuyFreeRule();
        removeUnavailableDishes(goodsBuyFreeRuleTO3 != null ? goodsBuyFreeRuleTO3.getComboIdList() : null, storeCampaignTO.getExtComboMap());
        // Open the edit page in copy mode with the campaign passed as JSON
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        // Serialized only after the three removeUnavailableDishes calls, so any change they made
        // to the campaign is carried into the copy.
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(BuyFreeFragment.class, bundle);
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        // The storeCampaignTO argument is not read. The items come from the view model, just as on
        // the partial-edit page.
        DishStatusUtils.INSTANCE.appendGoodsBuyFree(list, (PromotionViewModel) getViewModel());
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // This page uses the general PromotionViewModel rather than the buy-free subtype. It is
        // scoped to this fragment through of(this).
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return (PromotionViewModel) viewModel;
    }
}
