/*
 * Shows the details of a category discount campaign and hands the user on to the full, partial or
 * copy edit pages. The base show-detail fragment drives the page: it asks this class for row
 * binders, for the rows built from the loaded campaign, and for where to go on each edit action.
 * The view model is a plain PromotionViewModel scoped to this fragment.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.CategoryDiscountItemBinder;
import unnamed.DishStatusUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.OrderMultiDiscountRuleBinder;

/**
 * 分类折扣详情 Fragment
 */
public final class CategoryDiscountShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {

    public CategoryDiscountShowFragment() {
    }

    /**
     * Two row types are registered: multi-discount rules and category discount items. The rows
     * that bindCampaignItems appends must be of these types.
     */
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(OrderMultiDiscountRuleTO.class, new OrderMultiDiscountRuleBinder());
        adapter.register(CategoryDiscountItemVO.class, new CategoryDiscountItemBinder());
    }

    /**
     * The copy goes to the full edit page as a JSON string under "campaign", with the COPY
     * operation type. The dish lists are not pruned here first.
     */
    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));

        startPage(CategoryDiscountEditFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(CategoryDiscountEditFragment.class, bundle);
    }

    /**
     * Edits that are only partly allowed open a separate fragment, while openEditPage opens the
     * full form. Both receive the bundle unchanged.
     */
    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(CategoryDiscountEditPartlyFragment.class, bundle);
    }

    @Override
    protected @NotNull PromotionViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(PromotionViewModel.class);
    }

    /**
     * The rows are built straight from the passed campaign, unlike the full-free and package show
     * pages, which build them from the view model.
     */
    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        dishExtensionHelper.appendOrderMultiDiscount(list, storeCampaignTO);
    }

}
