/*
 * Detail fragment for a goods buy-free promotion, built on BasePromotionDetailFragment with a
 * PromotionViewModel. It registers the item binders the detail list needs and fills the list from
 * the view model through DishStatusUtils. It routes copy, full-edit and partial-edit actions to
 * the edit fragments, passing a Bundle. For copy, it first filters the campaign's free SKU, SKU
 * and combo id lists against their extension maps, then serializes the campaign into the bundle.
 */
package unnamed;

import kotlin.Unit;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTipsVO;
import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.GoodsBuyFreeRuleBinder;

public final class PromotionCampaignFragment extends BasePromotionDetailFragment<PromotionViewModel> {

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // Throws if adapter is null, matching the @NotNull contract.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Each model class is tied to one item binder, so the list can mix rules, tips, dishes and
        // ineffective-dish items.
        adapter.register(GoodsBuyFreeRuleTO.class, new GoodsBuyFreeRuleBinder());
        adapter.register(GoodsBuyFreeTipsVO.class, new ItemListAdapter());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        GoodsBuyFreeRuleTO currentRule = storeCampaignTO.getGoodsBuyFreeRule();
        // The rule is read again before each of the three filter calls. A missing rule passes null
        // lists. The free SKU list and the SKU list are both checked against the SKU extension
        // map, and the combo list against the combo map.
        filterEffectiveDishes(currentRule != null ? currentRule.getFreeSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        currentRule = storeCampaignTO.getGoodsBuyFreeRule();
        filterEffectiveDishes(currentRule != null ? currentRule.getSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        currentRule = storeCampaignTO.getGoodsBuyFreeRule();
        filterEffectiveDishes(currentRule != null ? currentRule.getComboIdList() : null, storeCampaignTO.getExtComboMap());
        Bundle bundle = new Bundle();
        // The bundle marks copy mode with the EditMode code, and the campaign is serialized only
        // after the three filter calls.
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        Unit unitValue = Unit.INSTANCE;
        startPage(PromotionBuyFreeFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        // bindItems builds its rows from the view model rather than from the storeCampaignTO
        // argument, which is only null-checked.
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishStatusUtils.appendGoodsBuyFree(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Full editing opens PromotionBuyFreeFragment with the caller's bundle as is.
        startPage(PromotionBuyFreeFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Partial editing opens PromotionBuyFreeFragment2 instead, again passing the caller's
        // bundle unchanged.
        startPage(PromotionBuyFreeFragment2.class, bundle);
    }


    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // The view model is scoped to this fragment, so the same instance is returned for as long
        // as the fragment's ViewModelStore lives.
        PromotionViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
