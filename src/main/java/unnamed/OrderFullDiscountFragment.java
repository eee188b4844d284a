/*
 * Configures the shared promotion editing screen for an order full-discount campaign. It maps list
 * item classes to binders, fills the list from the view model, shows a version notice before the
 * view is set up, and submits edits to the current campaign. All data work goes through the view
 * model that obtainViewModel creates.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class OrderFullDiscountFragment extends PromotionBaseFragment<OrderFullDiscountViewModel> {
    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        // The adapter picks a binder by item class, so items whose class is not registered here
        // cannot be shown.
        adapter.register(OrderFullDiscountElementRuleTO.class, new OrderFullDiscountAdapter());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        // The cast holds only while the view model is a PromotionViewModel.
        dishStatusUtils.appendOrderFullDiscount(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void onPreInitView() {
        showLowVersionTips(StoreFeatureSwitch.ORDER_FULL_DISCOUNT, "5.1.10");
    }

    @Override
    public void submitCampaign() {
        // Sends the current campaign along with its own id; if the current campaign is null, this
        // throws NullPointerException.
        getViewModel().editCampaign(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
    }

    @Override
    @NotNull
    protected OrderFullDiscountViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned across configuration changes.
        OrderFullDiscountViewModel viewModel = ViewModelProviders.of(this).get(OrderFullDiscountViewModel.class);
        return (OrderFullDiscountViewModel) viewModel;
    }
}
