/*
 * Drives the partial-edit page of a goods-package special-price campaign. It registers the row
 * binders and fills the row list from the shared PromotionViewModel through
 * DishStatusUtils.appendGoodsPackageSpecial. It shows a version tip before the views are built,
 * then asks the view model to load the campaign's detail. The campaign handed to the page must
 * already be present when initExtraViews runs.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DetailItem;
import unnamed.DetailItemBinder;
import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.GoodsPackageItem;
import unnamed.GoodsPackageItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.TextItemBinder;

public final class GoodsPackageSpecialEditPartlyFragment extends BasePromotionEditPartlyFragment<PromotionViewModel> {
    @Override
    public void registerAdapterTypes(@NotNull MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkNotNullParameter(multiTypeAdapter, "adapter");
        multiTypeAdapter.register(GoodsPackageItem.class, new GoodsPackageItemBinder());
        // getContext is null once the fragment is detached, and checkNotNull then throws
        // NullPointerException, so registration must happen while the fragment is attached.
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // Plain String items render as text rows, so any String the list builder appends is drawn
        // by this binder.
        multiTypeAdapter.register(String.class, new TextItemBinder(context));
        multiTypeAdapter.register(DetailItem.class, new DetailItemBinder());
        multiTypeAdapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel baseViewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "getViewModel(...)");
        // Rows are appended in place to the given list rather than returned, so the caller's list
        // is the one that gets shown.
        dishExtensionHelper.appendGoodsPackageSpecial(list, (PromotionViewModel) baseViewModel);
    }

    @Override
    public void onBeforeInitView() {
        showVersionTips(VersionEnum.GOODS_PACKAGE_PROMOTION, "5.1.10");
    }

    @Override
    public void initExtraViews() {
        PromotionViewModel viewModel = getViewModel();
        StoreCampaignTO storeCampaign = getStoreCampaign();
        // Both the id and the campaign object come from getStoreCampaign, so a null campaign fails
        // here with NullPointerException before any load starts.
        Intrinsics.checkNotNull(storeCampaign);
        long campaignId = storeCampaign.getCampaignId();
        StoreCampaignTO storeCampaign2 = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaign2);
        viewModel.loadCampaignDetail(campaignId, storeCampaign2);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
