/*
 * Shows a goods discount campaign's details through the hooks of BasePromotionShowDetailFragment,
 * backed by a fragment-scoped GoodsDiscountViewModel. Full edits and copies open
 * GoodsDiscountFragment, while partial edits open GoodsDiscountEditPartlyFragment. Before a copy
 * is serialized, each discount element rule is paired with its extension info from the campaign's
 * sku map or combo map and passed to the view model. The result then travels to the edit page as
 * JSON in the bundle.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsDiscountViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.DiscountHeaderItem;
import unnamed.DiscountHeaderItemBinder;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import unnamed.StringItemBinder;

public final class GoodsDiscountShowFragment extends BasePromotionShowDetailFragment<GoodsDiscountViewModel> {
    /** Looks up each rule's extension info (by sku for dishes, by combo id for combos) and hands it to the view model. */
    private final void fillExtInfo(List<GoodsDiscountElementRuleTO> list, HashMap<Long, DishExtensionInfoTO> hashMap, HashMap<Long, DishExtensionInfoTO> hashMap2) {
        DishExtensionInfoTO dishExtensionInfoTO;
        if (list == null) {
            return;
        }
        Iterator<GoodsDiscountElementRuleTO> it = list.iterator();
        while (it.hasNext()) {
            GoodsDiscountElementRuleTO next = it.next();
            Long comboId = next.getComboId();
            // A rule without a combo id counts as a single dish and is looked up by sku id in the
            // first map. A rule with a combo id is looked up by that id in the second map. If a
            // map is null or lacks the key, the info passed on is null.
            if (comboId == null) {
                dishExtensionInfoTO = hashMap != null ? hashMap.get(next.getSkuId()) : null;
            } else {
                dishExtensionInfoTO = hashMap2 != null ? hashMap2.get(comboId) : null;
            }
            ((GoodsDiscountViewModel) getViewModel()).applyExtInfo(dishExtensionInfoTO, it);
        }
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils.INSTANCE.appendGoodsDiscount(list, (GoodsDiscountViewModel) getViewModel());
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsDiscountFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsDiscountEditPartlyFragment.class, bundle);
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        GoodsDiscountRuleTO goodsDiscountRule = storeCampaignTO.getGoodsDiscountRule();
        fillExtInfo(goodsDiscountRule != null ? goodsDiscountRule.getElementRuleList() : null, storeCampaignTO.getExtSkuMap(), storeCampaignTO.getExtComboMap());
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsDiscountFragment.class, bundle);
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(String.class, new StringItemBinder());
        adapter.register(DiscountHeaderItem.class, new DiscountHeaderItemBinder());
        adapter.register(SpaceItem.class, new SpaceItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    @NotNull
    protected GoodsDiscountViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsDiscountViewModel) viewModel;
    }
}
