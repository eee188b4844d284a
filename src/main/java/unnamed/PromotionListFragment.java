package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Promotion detail page. Copy and full edit open GoodsPackageSpecialFragment; partial edit opens
 * PromotionFragment4.
 */
public final class PromotionListFragment extends BasePromotionDetailFragment<PromotionViewModel> {


    @Override
    public void registerItemTypes(@NotNull final MultiTypeAdapter adapter) {
        Intrinsics.f(adapter, "adapter");
        adapter.h(SelectItem.class, new SelectItemAdapter());
        Context context = getContext();
        Intrinsics.c(context);
        adapter.h(String.class, new BrowseSingleLineAdapter(context));
        adapter.h(DishViewModel.class, new EmptyItemBinder());
        adapter.h(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.f(storeCampaignTO, "storeCampaignTO");
        // Filtering runs before toJson, so whatever it changes in the SKU and combo lists is in
        // the copied payload.
        filterEffectiveDishes(storeCampaignTO.getGoodsPackageSpecialRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        filterEffectiveDishes(storeCampaignTO.getGoodsPackageSpecialRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        // The target page reads the mode from "operate_type" and the campaign JSON from
        // "campaign".
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        startPage(GoodsPackageSpecialFragment.class, bundle);
    }

    /**
     * Fills the list from the view model state through DishStatusUtils.
     */
    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.f(list, "list");
        Intrinsics.f(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.e(viewModel, "getViewModel(...)");
        dishStatusUtils.fillItems(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.f(bundle, "bundle");
        startPage(GoodsPackageSpecialFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.f(bundle, "bundle");
        startPage(PromotionFragment4.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        BaseResettable viewModel = ViewModelProviders.c(this).a(PromotionViewModel.class);
        Intrinsics.e(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
