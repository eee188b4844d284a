/*
 * Supplies the order-discount parts of a promotion detail screen whose flow lives in
 * BasePromotionDetailFragment. It registers row binders, fills the item list through
 * DishStatusUtils, and picks the pages that open for copy, full edit and partial edit. Each
 * override first rejects null arguments through Intrinsics, which throws on null.
 */
package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class PromotionFragment3 extends BasePromotionDetailFragment<PromotionViewModel> {

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Each item class has its own binder; DishViewModel rows use the empty binder and
        // SelectDishVO rows use the footer.
        adapter.register(OrderDiscountRuleTO.class, new OrderDiscountRuleBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Both the sku and the combo id lists are filtered before serialization, so the JSON for
        // the copy page is built after these calls.
        filterEffectiveDishes(storeCampaignTO.getOrderDiscountRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        filterEffectiveDishes(storeCampaignTO.getOrderDiscountRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        // operate_type carries the COPY mode code and campaign carries the whole campaign as JSON;
        // both go to OrderDiscountPage.
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(OrderDiscountPage.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // The campaign argument is only null-checked; rows are appended to list from the view
        // model's state.
        dishStatusUtils.appendOrderDiscount(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A full edit opens OrderDiscountPage with the caller's bundle, while launchPartlyEditPage
        // opens OrderDiscountFragment instead.
        startPage(OrderDiscountPage.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(OrderDiscountFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this fragment; the cast narrows the result to the declared return type.
        PromotionViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
