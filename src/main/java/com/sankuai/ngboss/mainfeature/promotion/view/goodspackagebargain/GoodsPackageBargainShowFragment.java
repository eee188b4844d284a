/*
 * Shows a package-bargain campaign's detail and routes actions: copies and full edits open
 * GoodsPackageBargainFragment, and partial edits open GoodsPackageBargainEditPartlyFragment.
 * Before a copy, attachExtensionInfo walks every goods entry of the special rule's element rules.
 * It hands each entry, with its SKU or combo extension info, to the view model's
 * removeIfIneffective. The pruned campaign is then serialized into the bundle. Detail rows are
 * appended from the fragment-scoped GoodsPackageBargainViewModel by DishStatusUtils.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule;
import com.sankuai.ngboss.mainfeature.promotion.model.Goods;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.PackageBargainRuleShowBinder;
import unnamed.PackageBargainRuleItem;
import unnamed.DishStatusUtils;
import unnamed.PromotionInfoBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.EmptyItem;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.JsonUtils;
import unnamed.PromotionInfoItem;

public final class GoodsPackageBargainShowFragment extends BasePromotionShowDetailFragment<GoodsPackageBargainViewModel> {
    // Looks up each goods' extension info (SKU or combo) and lets the view model drop ineffective ones.
    private final void attachExtensionInfo(List<ElementRule> list, HashMap<Long, DishExtensionInfoTO> skuExtensionMap, HashMap<Long, DishExtensionInfoTO> comboExtensionMap) {
        DishExtensionInfoTO extensionInfo;
        // A null or empty rule list means there is nothing to check, and the campaign is copied as
        // is.
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<ElementRule> ruleIterator = list.iterator();
        while (ruleIterator.hasNext()) {
            Iterator<Goods> goodsIterator = ruleIterator.next().getGoodsList().iterator();
            while (goodsIterator.hasNext()) {
                Goods goods = goodsIterator.next();
                // A goods with no combo id is treated as a SKU and looked up by skuId in the SKU
                // map. Any goods with a combo id is looked up in the combo map instead.
                if (goods.getComboId() == null) {
                    Long skuId = goods.getSkuId();
                    // A missing map or unknown id yields null info, which is still passed on, so
                    // the view model decides what a goods without extension info means.
                    extensionInfo = skuExtensionMap != null ? skuExtensionMap.get(skuId) : null;
                    ((GoodsPackageBargainViewModel) getViewModel()).removeIfIneffective(extensionInfo, goodsIterator);
                } else {
                    Long comboId = goods.getComboId();
                    // The iterator, positioned on this goods, is passed along; a removal done
                    // through it keeps the loop free of ConcurrentModificationException.
                    extensionInfo = comboExtensionMap != null ? comboExtensionMap.get(comboId) : null;
                    ((GoodsPackageBargainViewModel) getViewModel()).removeIfIneffective(extensionInfo, goodsIterator);
                }
            }
        }
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // Registers the same three row binder classes as the partial-edit screen, so both display
        // rules the same way.
        adapter.h(PackageBargainRuleItem.class, new PackageBargainRuleShowBinder());
        adapter.h(PromotionInfoItem.class, new PromotionInfoBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        // Pruning mutates storeCampaignTO and must come before JsonUtils.toJson, otherwise the
        // copy page gets the unpruned goods; here the maps come from getExtSkuMap and
        // getExtComboMap.
        GoodsFullSpecialRuleTO goodsFullSpecialRule = storeCampaignTO.getGoodsFullSpecialRule();
        attachExtensionInfo(goodsFullSpecialRule != null ? goodsFullSpecialRule.getElementRuleList() : null, storeCampaignTO.getExtSkuMap(), storeCampaignTO.getExtComboMap());
        Bundle bundle = new Bundle();
        // The keys operate_type and campaign carry the COPY type and the campaign JSON to
        // GoodsPackageBargainFragment.
        bundle.putInt("operate_type", PromotionOperationType.COPY.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsPackageBargainFragment.class, bundle);
    }

    @Override
    public void openEditPage(@NotNull Bundle bundle) {
        startPage(GoodsPackageBargainFragment.class, bundle);
    }

    @Override
    public void openPartialEditPage(@NotNull Bundle bundle) {
        // Unlike a full edit, this opens the partial-edit screen, with the caller's bundle
        // unchanged.
        startPage(GoodsPackageBargainEditPartlyFragment.class, bundle);
    }

    @Override
    @NotNull
    protected GoodsPackageBargainViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageBargainViewModel.class);
        return (GoodsPackageBargainViewModel) viewModel;
    }

    @Override
    public void bindCampaignItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        // Rows are appended to the caller's list by DishStatusUtils from the view model's state.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        dishExtensionHelper.appendGoodsPackageBargain(list, (GoodsPackageBargainViewModel) viewModel);
    }
}
