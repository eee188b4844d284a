/*
 * Partial-edit screen for an order-full-reduce campaign, plugged into the shared partial-edit base
 * fragment. It registers binders for every row kind the full-reduce list can hold, including plain
 * strings, rule items and empty placeholders. It fills rows from a PromotionViewModel through
 * DishStatusUtils.appendOrderFullReduce. In initExtraViews it pushes the campaign held by the base
 * fragment into the view model. Unlike the order-full-discount screen, it reads that campaign from
 * getStoreCampaign rather than from the view model.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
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
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;
import unnamed.StringBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderFullReduceEditPartlyFragment extends BasePromotionEditPartlyFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // String and EmptyItem rows also appear in this list, unlike the discount screens, so each
        // of them needs its binder here too.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.h(String.class, new StringBinder());
        adapter.h(FullReduceRuleItemVO.class, new FullReduceRuleItemBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBaseBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
        adapter.h(DividerItem.class, new DividerItemBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendOrderFullReduce(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void initExtraViews() {
        PromotionViewModel viewModel = getViewModel();
        StoreCampaignTO storeCampaign = getStoreCampaign();
        // getStoreCampaign is checked on each read and throws NullPointerException if the base
        // fragment holds no campaign, so this hook must run only after the campaign is set.
        Intrinsics.checkNotNull(storeCampaign);
        long campaignId = storeCampaign.getCampaignId();
        StoreCampaignTO storeCampaign2 = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaign2);
        viewModel.updateCampaign(campaignId, storeCampaign2);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Tied to this fragment by ViewModelProviders, so repeat calls return the same instance.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
