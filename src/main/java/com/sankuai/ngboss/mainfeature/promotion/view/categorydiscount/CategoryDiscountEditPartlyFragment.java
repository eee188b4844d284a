/*
 * Shows a category discount campaign as a partly editable list, backed by the same view model type
 * as the full edit page. registerItemBinders calls h on the adapter with two class–binder pairs,
 * one for OrderMultiDiscountRuleTO and one for CategoryDiscountItemVO. setItems gives the list and
 * the current campaign to DishStatusUtils.appendOrderMultiDiscount. initExtraViews calls the view
 * model's updateCampaign with the campaign's id and the campaign itself.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionCategoryDiscountViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.CategoryDiscountItemBinder;
import unnamed.DishExtensionHelper;
import unnamed.OrderMultiDiscountRuleBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public final class CategoryDiscountEditPartlyFragment extends BasePromotionEditPartlyFragment<PromotionCategoryDiscountViewModel> {
    @Override
    @NotNull
    protected PromotionCategoryDiscountViewModel obtainViewModel() {
        // The view model is scoped to this fragment through ViewModelProviders.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionCategoryDiscountViewModel.class);
        return (PromotionCategoryDiscountViewModel) viewModel;
    }

    @Override
    public void registerItemBinders(@NotNull MultiTypeAdapter multiTypeAdapter) {
        multiTypeAdapter.h(OrderMultiDiscountRuleTO.class, new OrderMultiDiscountRuleBinder());
        multiTypeAdapter.h(CategoryDiscountItemVO.class, new CategoryDiscountItemBinder());
    }

    /**
     * The list is not stored here. It is passed with the current campaign to DishStatusUtils.
     */
    @Override
    public void setItems(@NotNull List<Object> list) {
        DishStatusUtils.INSTANCE.appendOrderMultiDiscount(list, getStoreCampaign());
    }

    /**
     * Asks the view model to update this page's data from the current campaign.
     */
    @Override
    public void initExtraViews() {
        ((PromotionCategoryDiscountViewModel) getViewModel()).updateCampaign(getStoreCampaign().getCampaignId(), getStoreCampaign());
    }
}
