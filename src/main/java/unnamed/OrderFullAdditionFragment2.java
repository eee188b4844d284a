/*
 * Fills in the order-full-addition promotion screen for PromotionBaseFragment. It sets which
 * binder renders each list item class, which view model backs the screen, how its rows are
 * produced and how the edited campaign is sent.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullAdditionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class OrderFullAdditionFragment2 extends PromotionBaseFragment<OrderFullAdditionViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter pAdapter) {
        Intrinsics.checkNotNullParameter(pAdapter, "adapter");
        // MultiTypeAdapter chooses a binder by the item's class, so each class listed here renders
        // through its paired binder.
        pAdapter.register(OrderFullAdditionElementRuleVO.class, new CampaignListAdapter());
        pAdapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        pAdapter.register(SelectDishVO.class, new PromotionFooterBinder());
        pAdapter.register(DishViewModel.class, new DishShowItemBinder());
        pAdapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    @NotNull
    protected OrderFullAdditionViewModel obtainViewModel() {
        // Scoped to this fragment, so the same instance survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(OrderFullAdditionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (OrderFullAdditionViewModel) viewModel;
    }

    @Override
    public void populateItems(@NotNull List<Object> pDataList) {
        Intrinsics.checkNotNullParameter(pDataList, "list");
        // Appends the screen's rows to pDataList in place, based on the view model's state.
        DishStatusUtils.INSTANCE.appendOrderFullAddition(pDataList, getViewModel());
    }

    @Override
    public void submitCampaign() {
        OrderFullAdditionViewModel orderFullAdditionViewModel = getViewModel();
        // The current campaign is sent with its own id, so it must be non-null when this runs.
        orderFullAdditionViewModel.editCampaign(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
    }

}
