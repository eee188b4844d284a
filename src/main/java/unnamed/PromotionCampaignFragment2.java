/*
 * Detail page for a buy-one-single-free promotion campaign, built on the shared promotion detail
 * base. It registers one binder for each row type: the rule, a fixed title, shown dishes and
 * non-effective dishes. bindItems fills the caller's list from the view model through
 * DishStatusUtils. The copy, edit and partial-edit actions all open GoodsBuySingleFreeFragment and
 * differ only in the bundle. Each Intrinsics check throws NullPointerException when a parameter is
 * null.
 */
package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeRuleBinder;

public final class PromotionCampaignFragment2 extends BasePromotionDetailFragment<PromotionViewModel> {

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // The adapter picks a binder by the class of each row appended in bindItems, so every row
        // class there needs a registration here.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(GoodsBuySingleFreeRuleTO.class, new GoodsBuySingleFreeRuleBinder());
        PromotionTitleItemBinder promotionTitleBinder = new PromotionTitleItemBinder();
        // A fixed Chinese section title shown above the dish rows.
        promotionTitleBinder.setTitle("活动菜品");
        Unit unit = Unit.INSTANCE;
        adapter.register(PromotionTitleItem.class, promotionTitleBinder);
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        // The whole campaign travels as one JSON string under the key campaign, together with the
        // COPY operate type.
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        Unit unit = Unit.INSTANCE;
        startPage(GoodsBuySingleFreeFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        // Rows are appended in place to the caller's list, using data taken from the view model.
        PromotionViewModel viewModel = (PromotionViewModel) getViewModel();
        // Throws when the base class returns no view model, naming the call getViewModel(...).
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishStatusUtils.appendGoodsBuySingleFree(list, viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(GoodsBuySingleFreeFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Same target as launchEditPage; the caller's bundle alone sets the mode.
        startPage(GoodsBuySingleFreeFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // The view model is scoped to this fragment, and the cast is checked for null first.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
