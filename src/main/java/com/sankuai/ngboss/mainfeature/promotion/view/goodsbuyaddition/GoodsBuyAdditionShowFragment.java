/*
 * Backs the read-only detail page of an add-on purchase campaign and plugs into
 * BasePromotionShowDetailFragment through overridden hooks. Rows come from the view model's state
 * and use the same four row types as the partial-edit page. The page leads three ways. Copying
 * prunes the campaign's dish ids and opens GoodsBuyAdditionFragment in COPY mode with the campaign
 * as JSON. Full edit opens GoodsBuyAdditionFragment with the given bundle, and partial edit opens
 * GoodsBuyAdditionEditPartlyFragment with it.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AdditionItem;
import unnamed.AdditionItemBinder;
import unnamed.ComboItem;
import unnamed.ComboItemBinder;
import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.JsonUtils;
import unnamed.SkuItem;
import unnamed.SkuItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 活动详情页面
 */
public final class GoodsBuyAdditionShowFragment extends BasePromotionShowDetailFragment<PromotionViewModel> {
    /**
     * 更新注册的 type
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
     * The rows are built from the view model, not from storeCampaignTO, which is only null-checked
     * here.
     */
    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishExtensionHelper.appendGoodsBuyAddition(list, (PromotionViewModel)viewModel);
    }

    /**
     * Each of the three id lists is passed with the extension map of its kind: sale skus and
     * additional skus go with getExtSkuMap, and combos go with getExtComboMap. When the campaign
     * has no add-on rule, null is passed as the list. All of this runs before serialization, so
     * the copy page receives the campaign as it stands after these calls.
     */
    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        GoodsBuyAdditionRuleTO goodsBuyAdditionRuleTO = storeCampaignTO.getGoodsBuyAdditionRule();
        removeUnavailableDishes(goodsBuyAdditionRuleTO != null ? goodsBuyAdditionRuleTO.getSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        GoodsBuyAdditionRuleTO goodsBuyAdditionRuleTO2 = storeCampaignTO.getGoodsBuyAdditionRule();
        removeUnavailableDishes(goodsBuyAdditionRuleTO2 != null ? goodsBuyAdditionRuleTO2.getComboIdList() : null, storeCampaignTO.getExtComboMap());
        GoodsBuyAdditionRuleTO goodsBuyAdditionRuleTO3 = storeCampaignTO.getGoodsBuyAdditionRule();
        removeUnavailableDishes(goodsBuyAdditionRuleTO3 != null ? goodsBuyAdditionRuleTO3.getAdditionalSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        // The opened page gets its mode under operate_type and the campaign as JSON under
        // campaign. The two edit hooks below forward the bundle they are given unchanged instead.
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsBuyAdditionFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsBuyAdditionFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsBuyAdditionEditPartlyFragment.class, bundle);
    }

    /**
     * A plain PromotionViewModel is enough here, while the partial-edit page asks for
     * PromotionAddOnBundleViewModel.
     */
    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
