/*
 * Partial edit page for a full-free (buy-and-get-free) campaign. The base partial-edit fragment
 * asks this class for row binders and rows. Once its views exist it calls initExtraViews, which
 * pushes the campaign it holds into the FullFreeViewModel so the rows built in setItems can read
 * it. Each binder here mirrors one in FullFreeShowFragment, so both pages can show the same row
 * types.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.fullfree;

import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.FullFreeViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.FullFreeRuleItem;
import unnamed.FullFreeRuleItemBinder;
import unnamed.GoodsCategoryItemBinder;
import unnamed.GoodsItem;
import unnamed.GoodsItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.ScopeSelectorItem;
import unnamed.ScopeSelectorItemBinder;

/**
 * 满赠活动部分编辑 Fragment
 */
public final class FullFreeEditPartlyFragment extends BasePromotionEditPartlyFragment<FullFreeViewModel> {

    @Override
    public void registerItemBinders(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(FullFreeRuleItem.class, new FullFreeRuleItemBinder());
        adapter.register(GoodsItem.class, new GoodsItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryItemBinder());
        adapter.register(ScopeSelectorItem.class, new ScopeSelectorItemBinder());
    }

    /**
     * The rows come from the view model, not from a campaign argument. The cast relies on
     * FullFreeViewModel being a PromotionViewModel, and a null view model fails here with an
     * exception.
     */
    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        PromotionViewModel vm = (PromotionViewModel) getViewModel();
        Intrinsics.checkNotNullExpressionValue(vm, "getViewModel(...)");
        dishExtensionHelper.appendOrderFullFree(list, vm);
    }

    /**
     * The base class's stored campaign and its id are loaded into the view model, so
     * view-model-driven rows reflect the campaign being edited.
     */
    @Override
    public void initExtraViews() {
        ((FullFreeViewModel) getViewModel()).updateCampaign(getStoreCampaign().getCampaignId(),
                 getStoreCampaign());
    }

    @Override
    protected @NotNull FullFreeViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(FullFreeViewModel.class);
    }
}
