/*
 * Promotion screen for order-wide discounts, built on PromotionBaseFragment. It registers one
 * binder per item class with the MultiTypeAdapter, fills the item list through DishStatusUtils
 * from its view model, and saves by sending the current campaign back through editCampaign. The
 * view model is an OrderDiscountViewModel scoped to this fragment.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class OrderDiscountFragment extends PromotionBaseFragment<OrderDiscountViewModel> {
    @Override // PromotionBaseFragment
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // MultiTypeAdapter picks a binder by the item's class, so any item type that populateItems
        // adds needs a binder registered here.
        adapter.register(OrderDiscountRuleTO.class, new OrderDiscountRuleBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
    }

    @Override // PromotionBaseFragment
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils helper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // The cast requires the OrderDiscountViewModel to also be a PromotionViewModel, because
        // DishStatusUtils builds the rows from it.
        helper.appendOrderDiscount(list, (PromotionViewModel) viewModel);
    }

    @Override // PromotionBaseFragment
    public void submitCampaign() {
        // The campaign id and the campaign body both come from the view model's current campaign,
        // which must be non-null when this is called.
        getViewModel().editCampaign(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
    }

    @Override // PromotionBaseFragment
    @NotNull
    protected OrderDiscountViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the instance to this fragment, so repeated calls
        // return the same view model while the fragment lives.
        ViewModel model = ViewModelProviders.of(this).get(OrderDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "get(...)");
        return (OrderDiscountViewModel) model;
    }
}
