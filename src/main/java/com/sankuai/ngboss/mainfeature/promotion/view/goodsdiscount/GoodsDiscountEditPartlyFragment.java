/*
 * Provides the partial-edit screen for a goods discount campaign on top of
 * BasePromotionEditPartlyFragment. It registers binders for the row types it shows and seeds a
 * fragment-scoped GoodsDiscountViewModel with the campaign held by the base class. It then builds
 * the rows from that view model through DishStatusUtils, so the seeding step supplies the data
 * that setItems reads.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.DiscountHeaderItem;
import unnamed.DiscountHeaderItemBinder;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import unnamed.StringItemBinder;

public final class GoodsDiscountEditPartlyFragment extends BasePromotionEditPartlyFragment<GoodsDiscountViewModel> {
    @Override
    public void bindAdapter(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(String.class, new StringItemBinder());
        adapter.register(DiscountHeaderItem.class, new DiscountHeaderItemBinder());
        adapter.register(SpaceItem.class, new SpaceItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void initExtraViews() {
        PromotionViewModel goodsDiscountViewModel = (GoodsDiscountViewModel) getViewModel();
        StoreCampaignTO storeCampaignTO = getStoreCampaignTO();
        Intrinsics.checkNotNull(storeCampaignTO);
        long id = storeCampaignTO.getCampaignId();
        StoreCampaignTO storeCampaignTO2 = getStoreCampaignTO();
        Intrinsics.checkNotNull(storeCampaignTO2);
        goodsDiscountViewModel.initCampaign(id, storeCampaignTO2);
    }

    @Override
    @NotNull
    protected GoodsDiscountViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsDiscountViewModel) viewModel;
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils.INSTANCE.appendGoodsDiscount(list, (GoodsDiscountViewModel) getViewModel());
    }
}
