/*
 * Shows a goods-package promotion and routes its actions. It registers one list binder per item
 * type and fills the list from the PromotionViewModel. Copy, edit and partial edit each open a
 * page with a Bundle. For copy, the campaign's sku and combo id lists go through the
 * effective-dish filter before the campaign is serialized to JSON along with the COPY operate
 * type. Each Intrinsics check throws at once on a null argument or value.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionListFragment extends BasePromotionDetailFragment<PromotionViewModel> {


    @Override
    public void registerItemTypes(@NotNull final MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(SelectItem.class, new SelectItemAdapter());
        Context context = getContext();
        // Throws if the fragment has no context, so this must run while the fragment is attached.
        Intrinsics.checkNotNull(context);
        adapter.register(String.class, new BrowseSingleLineAdapter(context));
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Both filters run before the JSON is built, so any change they make to the id lists ends
        // up in the copied campaign.
        filterEffectiveDishes(storeCampaignTO.getGoodsPackageSpecialRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        filterEffectiveDishes(storeCampaignTO.getGoodsPackageSpecialRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(GoodsPackageSpecialFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // The items come only from the view model; the storeCampaignTO argument is checked for
        // null but not read.
        dishStatusUtils.appendGoodsPackageSpecial(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsPackageSpecialFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(PromotionFragment4.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        PromotionViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
