/*
 * Partial-edit screen for a package-bargain campaign. It registers the same rule, promotion-info
 * and empty row binders that the package-bargain detail screen uses. It fills the list from
 * GoodsPackageBargainViewModel through DishStatusUtils, and on setup asks that view model to load
 * the current campaign's detail.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.PackageBargainRuleShowBinder;
import unnamed.PackageBargainRuleItem;
import unnamed.DishStatusUtils;
import unnamed.PromotionInfoBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EmptyItem;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.PromotionInfoItem;

public final class GoodsPackageBargainEditPartlyFragment extends BasePromotionEditPartlyFragment<GoodsPackageBargainViewModel> {

    @Override
    public void registerItemViewBinders(@NotNull MultiTypeAdapter adapter) {
        adapter.h(PackageBargainRuleItem.class, new PackageBargainRuleShowBinder());
        adapter.h(PromotionInfoItem.class, new PromotionInfoBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        dishExtensionHelper.appendGoodsPackageBargain(list, (GoodsPackageBargainViewModel) viewModel);
    }

    @Override
    public void initExtraViews() {
        // Needs getCurrentCampaign to be non-null when this runs; its id and the campaign object
        // itself are both handed to loadCampaignDetail.
        getViewModel().loadCampaignDetail(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
    }

    @Override
    @NotNull
    protected GoodsPackageBargainViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the instance to this fragment, so it is not shared
        // with the full edit or detail screens.
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageBargainViewModel.class);
        return (GoodsPackageBargainViewModel) viewModel;
    }

}
