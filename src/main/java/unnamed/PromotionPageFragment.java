/*
 * Detail page for a goods-package-discount promotion, built on BasePromotionDetailFragment and
 * driven by a PromotionViewModel. It registers the binders for the item classes the list can hold,
 * appends the discount rows from the view model, and routes edit, partial edit and copy actions to
 * their edit fragments. Copying passes the campaign on as JSON together with the COPY operate
 * type.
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

public final class PromotionPageFragment extends BasePromotionDetailFragment<PromotionViewModel> {

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Each item class maps to one binder; String entries are shown by BrowseSingleLineAdapter,
        // which needs a Context.
        adapter.register(SelectItem.class, new SelectItemAdapter());
        Context context = getContext();
        // Throws if the fragment is not attached, since getContext then returns null.
        Intrinsics.checkNotNull(context);
        adapter.register(String.class, new BrowseSingleLineAdapter(context));
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Sku ids and combo ids are each passed with their matching ext map; this runs before
        // toJson, so any change it makes to the campaign is in the JSON handed to the copy page.
        filterEffectiveDishes(storeCampaignTO.getGoodsPackageDiscountRuleTO().getSkuIdList(),
                storeCampaignTO.getExtSkuMa());
        filterEffectiveDishes(storeCampaignTO.getGoodsPackageDiscountRuleTO().getComboIdList(),
                storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        // The code of EditMode.COPY marks the opened edit page as a copy.
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(PromotionEditFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // The campaign argument is not read; rows are appended from the view model's state.
        DishStatusUtils helper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        helper.appendGoodsPackageDiscount(list, (PromotionViewModel)viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(PromotionEditFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Partial edits open GoodsPackageDiscountFragment instead of PromotionEditFragment, with
        // the same bundle.
        startPage(GoodsPackageDiscountFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        PromotionViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel)viewModel;
    }
}
