/*
 * Runs the partial-edit screen for a goods-package reduce campaign by filling in the hooks of
 * BasePromotionEditPartlyFragment. It registers the row binders, builds the edit rows from the
 * fragment's PromotionViewModel through DishStatusUtils, and on submit sends the campaign back
 * through that same view model. checkVersion gates the screen on the goods-package promotion
 * feature at version 5.1.10.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce;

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

import unnamed.DishStatusUtils;
import unnamed.ExtraItemBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EmptyItem;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.GoodsPackageHeaderItemBinder;
import unnamed.StringItemBinder;
import unnamed.GoodsPackageHeaderItem;
import unnamed.ExtraItem;

public final class GoodsPackageReduceEditPartlyFragment extends BasePromotionEditPartlyFragment<PromotionViewModel> {
    @Override
    public void registerAdapterItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(GoodsPackageHeaderItem.class, new GoodsPackageHeaderItemBinder());
        // A null context fails checkNotNull and throws, so registration must run while the
        // fragment is attached.
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        adapter.register(String.class, new StringItemBinder(context));
        adapter.register(ExtraItem.class, new ExtraItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void buildEditItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Appends rows in place to the caller's list, using the same helper as
        // GoodsPackageReduceShowFragment, so the partial-edit screen lists a campaign the way the
        // detail screen does.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendGoodsPackageReduce(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void checkVersion() {
        checkVersionSupported(VersionEnum.GOODS_PACKAGE_PROMOTION, "5.1.10");
    }

    @Override
    public void submitEdit() {
        // getCampaign must return non-null at submit time or checkNotNull throws. The id is read
        // from that same campaign, so the update always targets the campaign object being sent.
        PromotionViewModel viewModel = getViewModel();
        StoreCampaignTO campaign = getCampaign();
        Intrinsics.checkNotNull(campaign);
        long campaignId = campaign.getCampaignId();
        StoreCampaignTO campaign2 = getCampaign();
        Intrinsics.checkNotNull(campaign2);
        viewModel.updateCampaignPartly(campaignId, campaign2);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes but is not shared with other screens.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
