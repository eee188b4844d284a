/*
 * Runs the partial-edit screen for an add-on purchase campaign through hooks that
 * BasePromotionEditPartlyFragment calls. The adapter receives binders for sku, combo, addition and
 * empty rows. setItems fills the row list from the shared view model. initExtraViews passes the
 * page's store campaign and its id to PromotionAddOnBundleViewModel.updateCampaign. The view model
 * is fragment-scoped through ViewModelProviders, so every hook sees one instance.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionAddOnBundleViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AdditionItem;
import unnamed.AdditionItemBinder;
import unnamed.DishExtensionHelper;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.ComboItem;
import unnamed.ComboItemBinder;
import unnamed.SkuItem;
import unnamed.SkuItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 选购加价购--部分编辑
 */
public final class GoodsBuyAdditionEditPartlyFragment extends
        BasePromotionEditPartlyFragment<PromotionAddOnBundleViewModel> {
    /**
     * Gives the adapter four row classes, each with a new binder. The detail page registers the
     * same four pairs, so both screens can show the same row types.
     */
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.h(SkuItem.class, new SkuItemBinder());
        adapter.h(ComboItem.class, new ComboItemBinder());
        adapter.h(AdditionItem.class, new AdditionItemBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    /**
     * DishStatusUtils adds the dish rows from the view model's state. The view model is cast
     * to PromotionViewModel for that helper.
     */
    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendGoodsBuyAddition(list, (PromotionViewModel)viewModel);
    }

    /**
     * getStoreCampaign must not be null. Each of the two reads is checked and throws when the base
     * fragment holds no campaign. The same campaign supplies both the id and the data passed to
     * updateCampaign.
     */
    @Override
    public void initExtraViews() {
        PromotionAddOnBundleViewModel promotionAddOnBundleViewModel =
              (PromotionAddOnBundleViewModel)getViewModel();
        StoreCampaignTO storeCampaign = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaign);
        long campaignId = storeCampaign.getCampaignId();
        StoreCampaignTO storeCampaign2 = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaign2);
        promotionAddOnBundleViewModel.updateCampaign(campaignId, storeCampaign2);
    }

    /**
     * Scoped to this fragment, so repeated calls return the same instance. The cast in
     * initExtraViews relies on this being PromotionAddOnBundleViewModel.
     */
    @Override
    @NotNull
    protected PromotionAddOnBundleViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionAddOnBundleViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionAddOnBundleViewModel)viewModel;
    }
}
