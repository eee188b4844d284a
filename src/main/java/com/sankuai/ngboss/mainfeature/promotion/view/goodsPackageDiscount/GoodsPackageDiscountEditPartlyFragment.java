/*
 * Partial edit page for a goods package discount campaign. Before the view is built, the base
 * class shows a version tip tied to GOODS_PACKAGE_PROMOTION. Once its views exist it reloads the
 * view model's current campaign into itself, and setItems then builds rows from that view model.
 * Its binders match GoodsPackageDiscountShowFragment, including plain String rows.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;

import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.GoodsItem;
import unnamed.GoodsItemBinder;
import unnamed.GoodsPackageItem;
import unnamed.GoodsPackageItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.StringItemBinder;

/**
 * 套餐折扣部分编辑 Fragment
 */
public final class GoodsPackageDiscountEditPartlyFragment extends BasePromotionEditPartlyFragment<GoodsPackageDiscountViewModel> {

    @Override
    public void registerItemBinders(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(GoodsPackageItem.class, new GoodsPackageItemBinder());
        // The String binder needs a Context. getContext is null while the fragment is detached,
        // and checkNotNull then throws, so this must run only while attached.
        Context ctx = this.getContext();
        Intrinsics.checkNotNull(ctx);
        adapter.register(String.class, new StringItemBinder(ctx));
        adapter.register(GoodsItem.class, new GoodsItemBinder());
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils dishExtensionHelper = DishStatusUtils.INSTANCE;
        PromotionViewModel vm = (PromotionViewModel) getViewModel();
        Intrinsics.checkNotNullExpressionValue(vm, "getViewModel(...)");
        dishExtensionHelper.appendGoodsPackageDiscount(list, vm);
    }

    @Override
    public void onBeforeInitView() {
        showVersionTips(VersionEnum.GOODS_PACKAGE_PROMOTION, "5.1.10");
    }

    /**
     * The campaign comes from the view model itself, not from the base class's stored campaign as
     * in the full-free page. The view model must already hold a current campaign, or the id lookup
     * fails.
     */
    @Override
    public void initExtraViews() {
        getViewModel().updateCampaign(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
    }

    @Override
    protected @NotNull GoodsPackageDiscountViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(GoodsPackageDiscountViewModel.class);
    }
}
