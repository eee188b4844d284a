/*
 * Promotion detail page for goods discount campaigns. It registers its row binders, fills rows
 * through DishStatusUtils, and opens the edit or copy screens. Before copying, it walks the
 * campaign's element rules and hands each one to the view model with its extension info. For
 * dishes the info is found by SKU id, and for combos by combo id. The campaign is then serialized
 * to JSON in a bundle marked with copy mode.
 */
package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsDiscountViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class GoodsDiscountPage extends BasePromotionDetailFragment<GoodsDiscountViewModel>
{
    /**
     * hashMap is keyed by SKU id and hashMap1 by combo id; either may be null, in which case null
     * is passed as the extension info.
     */
    private final void applyExtensionInfo(List<GoodsDiscountElementRuleTO> list, HashMap<Long, DishExtensionInfoTO>
            hashMap, HashMap<Long, DishExtensionInfoTO> hashMap1)
    {
        if (list == null)
        {
            return;
        }
        // The iterator itself goes to removeIfNotEffective, so any removal of the current rule
        // happens through it during the walk.
        Iterator<GoodsDiscountElementRuleTO> it = list.iterator();
        while (it.hasNext())
        {
            final GoodsDiscountElementRuleTO goodsDiscountElementRuleTO = it.next();
            Long comboId = goodsDiscountElementRuleTO.getComboId();
            // A null combo id marks a single dish, looked up by SKU id; any other value is looked
            // up in the combo map.
            if (comboId == null)
            {
                //商品
                DishExtensionInfoTO dishExtensionInfoTO = null;
                dishExtensionInfoTO = hashMap == null ? null : hashMap.get(goodsDiscountElementRuleTO.getSkuId());

                ((GoodsDiscountViewModel) getViewModel()).removeIfNotEffective(dishExtensionInfoTO, it);
            }
            else
            {
                //套餐
                DishExtensionInfoTO dishExtensionInfoTO = null;
                dishExtensionInfoTO = hashMap1 == null ? null : hashMap1.get(comboId);

                ((GoodsDiscountViewModel) getViewModel()).removeIfNotEffective(dishExtensionInfoTO, it);
            }
        }
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter multiTypeAdapter)
    {
        // The adapter picks a binder by the item's class, so the lists built in bindItems should
        // hold only these four types.
        multiTypeAdapter.register(String.class, new TitleShowAdapter());
        multiTypeAdapter.register(GoodsDiscountRuleItem.class, new RuleListAdapter());
        multiTypeAdapter.register(DishViewModel.class, new DishShowItemBinder());
        multiTypeAdapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO)
    {
        final GoodsDiscountRuleTO goodsDiscountRule = storeCampaignTO.getGoodsDiscountRule();
        // Filtering runs before toJson, so the JSON carries the rule list as applyExtensionInfo
        // leaves it; a null rule object skips filtering.
        applyExtensionInfo(goodsDiscountRule == null ? null : goodsDiscountRule.getElementRuleList(),
                storeCampaignTO.getExtSkuMap(), storeCampaignTO.getExtComboMap());

        final Bundle bundle = new Bundle();
        // The edit fragment receives the mode under operate_type and the campaign JSON under
        // campaign.
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(GoodsDiscountEditFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO)
    {
        // Rows are appended from the view model's state by DishStatusUtils.
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        dishStatusUtils.appendGoodsDiscount(list, (GoodsDiscountViewModel) viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle)
    {
        startPage(GoodsDiscountEditFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle)
    {
        // Partial edit opens GoodsDiscountFragment, while full edit and copy open
        // GoodsDiscountEditFragment.
        startPage(GoodsDiscountFragment.class, bundle);
    }

    @Override
    @NotNull
    protected GoodsDiscountViewModel obtainViewModel()
    {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // comes back across configuration changes.
        Object viewModel = ViewModelProviders.of(this).get(GoodsDiscountViewModel.class);
        return (GoodsDiscountViewModel) viewModel;
    }
}
