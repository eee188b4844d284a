/*
 * Builds the partial-edit page for a buy-free promotion on the shared base fragment. The list
 * shows four item kinds: buy-free rules, SKU groups, combo groups and an empty placeholder. Each
 * kind gets its own binder. The list contents come from DishStatusUtils, which reads them from the
 * fragment's view model. When the extra views are set up, that view model is asked to load the
 * campaign this page was opened for.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionBuyFreeViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ComboGroupItem;
import unnamed.ComboGroupItemBinder;
import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.GoodsBuyFreeRuleItemBinder;
import unnamed.SkuGroupItem;
import unnamed.SkuGroupItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public final class BuyFreeEditPartlyFragment extends BasePromotionEditPartlyFragment<PromotionBuyFreeViewModel> {
    @Override
    public void registerItemBinders(@NotNull MultiTypeAdapter adapter) {
        // Each item class that can appear in the list is passed to the adapter's h together with
        // the binder that draws it.
        adapter.h(GoodsBuyFreeRuleTO.class, new GoodsBuyFreeRuleItemBinder());
        adapter.h(SkuGroupItem.class, new SkuGroupItemBinder());
        adapter.h(ComboGroupItem.class, new ComboGroupItemBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        // The list is filled in place and nothing is returned. The view model is cast to
        // PromotionViewModel, the type appendGoodsBuyFree is given.
        DishStatusUtils.INSTANCE.appendGoodsBuyFree(list, (PromotionViewModel) getViewModel());
    }

    /**
     * Loads the campaign by its id and also passes the whole store campaign object.
     * getStoreCampaign is called twice here, so it must already hold a campaign.
     */
    @Override
    public void initExtraViews() {
        ((PromotionBuyFreeViewModel) getViewModel()).loadCampaign(getStoreCampaign().getCampaignId(), getStoreCampaign());
    }

    @Override
    @NotNull
    protected PromotionBuyFreeViewModel obtainViewModel() {
        // of(this) scopes the view model to this fragment, so the same instance comes back for as
        // long as the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionBuyFreeViewModel.class);
        return (PromotionBuyFreeViewModel) viewModel;
    }
}
