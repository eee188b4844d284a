/*
 * Overrides the hooks of BasePromotionEditPartlyFragment with the goods-special pieces of the
 * partial-edit screen: item binders for the list adapter, the list rows, the view model instance
 * and a campaign refresh when extra views are set up. The rows come from
 * DishStatusUtils.appendGoodsSpecial reading the same GoodsSpecialViewModel that obtainViewModel
 * returns, so they reflect whatever that view model currently holds.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsSpecialViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.PromotionInfoItem;
import unnamed.DishStatusUtils;
import unnamed.GoodsListItemBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EmptyItem;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PromotionInfoItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.GoodsListItem;

public final class GoodsSpecialEditPartlyFragment extends BasePromotionEditPartlyFragment<GoodsSpecialViewModel> {
    @Override
    public void registerAdapterTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Every item class that appendGoodsSpecial can put in the list needs a binder registered
        // here, because MultiTypeAdapter fails on a row whose class has no binder.
        adapter.register(PromotionInfoItem.class, new PromotionInfoItemBinder());
        adapter.register(GoodsListItem.class, new GoodsListItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // Rows are appended in place to the list passed in. The cast holds because obtainViewModel
        // only ever creates a GoodsSpecialViewModel.
        dishExtensionHelper.appendGoodsSpecial(list, (GoodsSpecialViewModel) viewModel);
    }

    @Override
    public void initExtraViews() {
        PromotionViewModel promotionViewModel = (GoodsSpecialViewModel) getViewModel();
        StoreCampaignTO storeCampaign = getStoreCampaign();
        // The store campaign must already be set when initExtraViews runs, or this check throws.
        // It is read twice, once for its id and once as the object passed to refreshCampaign.
        Intrinsics.checkNotNull(storeCampaign);
        long campaignId = storeCampaign.getCampaignId();
        StoreCampaignTO storeCampaign2 = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaign2);
        promotionViewModel.refreshCampaign(campaignId, storeCampaign2);
    }

    @Override
    @NotNull
    protected GoodsSpecialViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsSpecialViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsSpecialViewModel) viewModel;
    }
}
