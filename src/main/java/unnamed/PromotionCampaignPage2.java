/*
 * Detail page for an order-full-addition promotion campaign: it registers the item binders for its
 * list, builds list items from the fragment-scoped PromotionViewModel, and opens edit pages.
 * Copying a campaign first trims it in place: ineffective dishes and combos are filtered out, and
 * addition SKUs that are not effective are removed. Only then is the trimmed campaign serialized
 * to JSON and handed to OrderFullAdditionFragment in COPY mode. Full edits go to
 * OrderFullAdditionFragment and partial edits go to OrderFullAdditionFragment2.
 */
package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PromotionCampaignPage2 extends BasePromotionDetailFragment<PromotionViewModel> {

    /**
     * 移除失效的加价购
     */
    private final void removeInvalidAdditions(List<OrderFullAdditionElementRuleTO> elementRuleList, HashMap<Long, DishExtensionInfoTO> extSkuMa) {
        // A null rule list or a null extension map leaves the campaign untouched rather than
        // dropping every SKU.
        if (elementRuleList == null || extSkuMa == null) return;

        // Rules themselves are never removed here, even when all their SKUs go; only each rule's
        // additional SKU list shrinks, in place.
        Iterator<OrderFullAdditionElementRuleTO> iterator = elementRuleList.iterator();
        while (iterator.hasNext()) {
            OrderFullAdditionElementRuleTO elementRuleTO = iterator.next();
            Iterator skuIterator = elementRuleTO.getAdditionalSkuIdList().iterator();
            while (skuIterator.hasNext()) {
                Object skuId = skuIterator.next();
                // A SKU survives only when the map has an entry for it and that entry's status
                // equals the EFFECTIVE code. A missing entry, a null status or any other status
                // falls through to removal. Example: ids [1,2,3] with map {1: effective, 2: other}
                // leave [1].
                DishExtensionInfoTO dishExtensionInfo = extSkuMa.get(skuId);
                if (dishExtensionInfo != null) {
                    if (dishExtensionInfo.getStatus() != null) {
                        Integer status = dishExtensionInfo.getStatus();
                        int effectiveCode = CouponStatus.EFFECTIVE.getCode();
                        if (status != null && status == effectiveCode) {
                            continue;
                        }
                    }
                }
                // Removing through the iterator, not through the list, lets the loop keep going
                // over the same list.
                skuIterator.remove();
            }
        }
    }

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // Each item class placed in the list by bindItems must be registered here, or the adapter
        // has no binder for it.
        adapter.register(OrderFullAdditionElementRuleVO.class, new CampaignListAdapter());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        // These filters run before serialization, so the copy page only receives dishes, combos
        // and additions that are still effective.
        filterEffectiveDishes(storeCampaignTO.getOrderFullAdditionRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        filterEffectiveDishes(storeCampaignTO.getOrderFullAdditionRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        // 过滤失效的加价购
        removeInvalidAdditions(storeCampaignTO.getOrderFullAdditionRuleTO().getElementRuleList(), storeCampaignTO.getExtSkuMa());

        // 创建一个 Bundle 对象
        Bundle bundle = new Bundle();
        // The receiving fragment reads "operate_type" to pick copy mode and rebuilds the campaign
        // from the "campaign" JSON string.
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(OrderFullAdditionFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        // The passed campaign is not read; the items come from the current view model state and
        // are appended to the given list.
        DishStatusUtils.INSTANCE.appendOrderFullAddition(list, (PromotionViewModel) getViewModel());
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        startPage(OrderFullAdditionFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        startPage(OrderFullAdditionFragment2.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this fragment, so the same PromotionViewModel instance is returned for as long
        // as the fragment lives.
        PromotionViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return (PromotionViewModel) viewModel;
    }
}
