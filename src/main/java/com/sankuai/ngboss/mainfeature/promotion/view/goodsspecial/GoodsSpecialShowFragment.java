/*
 * Shows the read-only details of a goods special campaign and sends the user on to copy, full-edit
 * or partial-edit pages. DishStatusUtils.appendGoodsSpecial builds the detail rows from the
 * fragment-scoped GoodsSpecialViewModel, as the partial-edit screen does. A copy first walks the
 * campaign's element rules and passes each rule's sku or combo extension info to the view model.
 * It then serialises the campaign to JSON and opens GoodsSpecialFragment in COPY mode. Full edits
 * open GoodsSpecialFragment and partial edits open GoodsSpecialEditPartlyFragment, each with the
 * bundle it is given.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsSpecialViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.PromotionInfoItem;
import unnamed.DishStatusUtils;
import unnamed.GoodsListItemBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EmptyItem;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PromotionInfoItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.JsonUtils;
import unnamed.GoodsListItem;

public final class GoodsSpecialShowFragment extends BasePromotionShowDetailFragment<GoodsSpecialViewModel> {
    // Looks up each element rule's sku or combo extension info and hands it to the view model with the iterator.
    private final void fillGoodsSpecialExtensions(List<GoodsSpecialElementRuleTO> elementRuleList, HashMap<Long, DishExtensionInfoTO> extSkuMap, HashMap<Long, DishExtensionInfoTO> extComboMap) {
        DishExtensionInfoTO dishExtensionInfoTO;
        // A campaign without a goods special rule gives a null list here, and no rule is checked.
        if (elementRuleList == null) {
            return;
        }
        Iterator<GoodsSpecialElementRuleTO> iterator = elementRuleList.iterator();
        // The view model receives the same iterator this loop is walking, so anything it does
        // through that iterator affects this traversal of the list.
        while (iterator.hasNext()) {
            GoodsSpecialElementRuleTO goodsSpecialElementRuleTO = iterator.next();
            // A rule without a combo id is looked up by its sku id in the sku map, and a rule with
            // one is looked up in the combo map. A missing map or key gives null, and that null is
            // still passed to the view model.
            if (goodsSpecialElementRuleTO.getComboId() == null) {
                if (extSkuMap != null) {
                    dishExtensionInfoTO = extSkuMap.get(goodsSpecialElementRuleTO.getSkuId());
                } else {
                    dishExtensionInfoTO = null;
                }
                ((GoodsSpecialViewModel) getViewModel()).checkDishExtension(dishExtensionInfoTO, iterator);
            } else {
                if (extComboMap != null) {
                    Long comboId = goodsSpecialElementRuleTO.getComboId();
                    // The combo id is non-null in this branch, so the key is its value boxed as a
                    // Long.
                    dishExtensionInfoTO = extComboMap.get(Long.valueOf(comboId != null ? comboId.longValue() : 0L));
                } else {
                    dishExtensionInfoTO = null;
                }
                ((GoodsSpecialViewModel) getViewModel()).checkDishExtension(dishExtensionInfoTO, iterator);
            }
        }
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(PromotionInfoItem.class, new PromotionInfoItemBinder());
        adapter.register(GoodsListItem.class, new GoodsListItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        GoodsSpecialRuleTO goodsSpecialRule = storeCampaignTO.getGoodsSpecialRule();
        // Extension info is handled before serialising, so whatever checkDishExtension does to the
        // rule list is included in the JSON that the copy page receives.
        fillGoodsSpecialExtensions(goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null, storeCampaignTO.getExtSkuMap(), storeCampaignTO.getExtComboMap());
        Bundle bundle = new Bundle();
        // The bundle carries the operation type under operate_type and the campaign as a JSON
        // string under campaign.
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsSpecialFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle is forwarded unchanged. openEditPage and openPartialEditPage differ only in
        // the fragment they open.
        startPage(GoodsSpecialFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsSpecialEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected GoodsSpecialViewModel obtainViewModel() {
        // The view model is scoped to this fragment, so it is a different instance from the one
        // each edit page creates for itself.
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsSpecialViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsSpecialViewModel) viewModel;
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // Rows are appended in place from the view model's state, the same way the partial-edit
        // screen fills its list.
        dishExtensionHelper.appendGoodsSpecial(list, (GoodsSpecialViewModel) viewModel);
    }
}
