/*
 * Partial-edit screen for an order-full-discount campaign, built on the shared partial-edit base
 * fragment, which calls these hooks. registerItemTypes ties each row class to its binder. setItems
 * fills the row list from the view model's state through DishStatusUtils. initExtraViews feeds the
 * view model's current campaign back into updateCampaign. The view model comes from
 * ViewModelProviders, so it is tied to this fragment and repeat calls return the same instance.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.DividerItem;
import unnamed.DividerItemBinder;
import unnamed.GoodsCategoryBaseBinder;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderFullDiscountEditPartlyFragment extends BasePromotionEditPartlyFragment<OrderFullDiscountViewModel> {
    /**
     * Each row class that setItems may add needs a binder here, or MultiTypeAdapter has nothing to
     * draw that row with.
     */
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.h(OrderFullDiscountElementRuleTO.class, new OrderFullDiscountElementBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBaseBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
        adapter.h(DividerItem.class, new DividerItemBinder());
    }

    @Override
    public void onBeforeInitView() {
        // Shows the base fragment's version tip for this promotion type, passing the version
        // string 5.1.10, before the views are set up.
        showVersionTips(VersionEnum.ORDER_FULL_DISCOUNT, "5.1.10");
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // The cast relies on OrderFullDiscountViewModel being a PromotionViewModel, since the
        // shared helper takes the base promotion view model.
        dishExtensionHelper.appendOrderFullDiscount(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void initExtraViews() {
        // Passes the current campaign with its own id to updateCampaign, so the view model's
        // campaign state is set from the campaign already loaded. getCurrentCampaign is read
        // twice, so id and body match only if it returns the same campaign both times.
        getViewModel().updateCampaign(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
    }

    @Override
    @NotNull
    protected OrderFullDiscountViewModel obtainViewModel() {
        // ViewModelProviders keys the instance on this fragment and class. The cast after the null
        // check only narrows the type.
        ViewModel viewModel = ViewModelProviders.of(this).get(OrderFullDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (OrderFullDiscountViewModel) viewModel;
    }
}
