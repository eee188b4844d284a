/*
 * Sets up the partial edit page for an order full-addition campaign. The base edit-partly fragment
 * calls registerAdapterTypes to register five row types, setItems to fill the rows through the
 * shared DishStatusUtils helper, and initExtraViews. All three work on a fragment-scoped
 * OrderFullAdditionViewModel. The row types and the row-building call match
 * OrderFullAdditionShowFragment.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullAdditionViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.GoodsCategoryBinder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OrderFullAdditionRuleBinder;
import unnamed.OrderFullAdditionRuleItem;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderFullAdditionEditPartlyFragment extends BasePromotionEditPartlyFragment<OrderFullAdditionViewModel> {
    @Override
    public void registerAdapterTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // EmptyItem is registered here beside the rule, category, scope and spacer rows, while the
        // order discount pages register no EmptyItem.
        adapter.h(OrderFullAdditionRuleItem.class, new OrderFullAdditionRuleBinder());
        adapter.h(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.h(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
        adapter.h(SpaceItem.class, new SpaceItemBinder());
        adapter.h(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The cast requires OrderFullAdditionViewModel to be a PromotionViewModel, otherwise it
        // throws ClassCastException.
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        BaseViewModel baseViewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "getViewModel(...)");
        dishExtensionHelper.appendOrderFullAddition(list, (PromotionViewModel) baseViewModel);
    }

    @Override
    public void initExtraViews() {
        // Passes the view model's current campaign and its id back into its own updateCampaign;
        // the campaign must be loaded by now, because a null getStoreCampaign throws
        // NullPointerException.
        getViewModel().updateCampaign(getViewModel().getStoreCampaign().getCampaignId(), getViewModel().getStoreCampaign());
    }

    @Override
    @NotNull
    protected OrderFullAdditionViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment.
        ViewModel viewModel = ViewModelProviders.of(this).get(OrderFullAdditionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (OrderFullAdditionViewModel) viewModel;
    }
}
