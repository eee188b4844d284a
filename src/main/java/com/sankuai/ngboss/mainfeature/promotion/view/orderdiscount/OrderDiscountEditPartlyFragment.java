/*
 * Sets up the partial edit page for an order discount campaign. The base edit-partly fragment
 * calls registerAdapterTypes, setItems and initExtraViews, and each of them reads from a
 * fragment-scoped OrderDiscountViewModel. The row types and the row-building call match
 * OrderDiscountShowFragment, so both pages lay out the same kinds of rows from the view model.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderdiscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.GoodsCategoryBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OrderDiscountRuleBinder;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderDiscountEditPartlyFragment extends BasePromotionEditPartlyFragment<OrderDiscountViewModel> {
    @Override
    public void registerAdapterTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.h(OrderDiscountRuleTO.class, new OrderDiscountRuleBinder());
        adapter.h(SpaceItem.class, new SpaceItemBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The shared helper fills the list from the view model; the cast needs
        // OrderDiscountViewModel to be a PromotionViewModel, otherwise it throws
        // ClassCastException.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel baseViewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "getViewModel(...)");
        dishExtensionHelper.appendOrderDiscount(list, (PromotionViewModel) baseViewModel);
    }

    @Override
    public void initExtraViews() {
        // Passes the view model's current campaign and its id back into updateCampaign on the same
        // view model; getStoreCampaign must already be non-null, or this throws
        // NullPointerException.
        getViewModel().updateCampaign(getViewModel().getStoreCampaign().getCampaignId(), getViewModel().getStoreCampaign());
    }

    @Override
    @NotNull
    protected OrderDiscountViewModel obtainViewModel() {
        // Uses the order-discount subclass rather than the plain PromotionViewModel that the show
        // page uses.
        ViewModel viewModel = ViewModelProviders.of(this).get(OrderDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (OrderDiscountViewModel) viewModel;
    }
}
