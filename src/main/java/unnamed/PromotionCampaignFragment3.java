/*
 * Promotion detail screen for a goods buy-addition campaign. It registers binders for its four
 * list item types, appends the campaign's items through DishStatusUtils, and opens add-on bundle
 * pages for copying or editing. The copy path filters the campaign's SKU, combo and additional SKU
 * id lists, then serializes the campaign into the bundle for the new page.
 */
package unnamed;

import kotlin.Unit;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.GoodsBuyAdditionItem;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.AddOnDishCount;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class PromotionCampaignFragment3 extends BasePromotionDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Each of the four item classes placed in the list needs a binder registered here before
        // the adapter can display it.
        adapter.register(GoodsBuyAdditionItem.class, new PromoDishAdapter());
        adapter.register(AddOnDishCount.class, new AddOnDishAdapter());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void bindItems(
            @NotNull List<Object> list,
            @NotNull StoreCampaignTO storeCampaignTO
    ) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // storeCampaignTO is not read here; the items are derived from the list and the view model
        // passed in.
        DishStatusUtils.INSTANCE.appendGoodsBuyAddition(
                list,
                (PromotionViewModel) getViewModel()
        );
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // The rule is read three times, and when it is null each filter call receives a null id
        // list; SKU and additional SKU ids are checked against the ext SKU map, combo ids against
        // the ext combo map.
        GoodsBuyAdditionRuleTO skuRule = storeCampaignTO.getGoodsBuyAdditionRule();
        filterEffectiveDishes(
                skuRule != null
                        ? skuRule.getSkuIdList()
                        : null,
                storeCampaignTO.getExtSkuMap()
        );
        GoodsBuyAdditionRuleTO comboRule = storeCampaignTO.getGoodsBuyAdditionRule();
        filterEffectiveDishes(
                comboRule != null
                        ? comboRule.getComboIdList()
                        : null,
                storeCampaignTO.getExtComboMap()
        );
        GoodsBuyAdditionRuleTO additionalRule = storeCampaignTO.getGoodsBuyAdditionRule();
        filterEffectiveDishes(
                additionalRule != null
                        ? additionalRule
                        .getAdditionalSkuIdList()
                        : null,
                storeCampaignTO.getExtSkuMap()
        );
        // The bundle is built only after the three filter calls, so the campaign is serialized
        // after they have run.
        Bundle bundle = new Bundle();
        // operate_type carries the COPY mode code and campaign carries the JSON form of the
        // campaign; these two keys are what the opened page receives.
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString(
                "campaign",
                JsonUtils3.toJson(storeCampaignTO)
        );
        Unit unit = Unit.INSTANCE;
        startPage(PromotionAddOnBundlePage.class, bundle);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Full edits open PromotionAddOnBundlePage while partial edits open
        // PromotionAddOnBundleFragment, and both pass the caller's bundle through unchanged.
        startPage(PromotionAddOnBundlePage.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(PromotionAddOnBundleFragment.class, bundle);
    }

    @NotNull
    @Override
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this fragment by ViewModelProviders.of(this), so configuration changes reuse
        // the same PromotionViewModel.
        ViewModel viewModel = ViewModelProviders.of(this)
                .get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
