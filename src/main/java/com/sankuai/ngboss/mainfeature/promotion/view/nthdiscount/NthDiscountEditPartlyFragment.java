/*
 * Sets up a partial edit screen for an Nth-item promotion by registering binders for campaign
 * info, spacing, a fixed "活动菜品" section title and an empty placeholder. List content is built by
 * DishStatusUtils.appendGoodsNth from the view model. Extra-view setup pushes the store campaign
 * into that view model under its own campaign id.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount;

import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditPartlyFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionNthDiscountViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BasicInfoBinder;
import unnamed.CampaignInfoItem;
import unnamed.DishStatusUtils;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.SectionTitleItem;
import unnamed.SpaceItem;
import unnamed.SpaceItemBinder;
import unnamed.TitleBinder;

public final class NthDiscountEditPartlyFragment extends BasePromotionEditPartlyFragment<PromotionNthDiscountViewModel> {

    public NthDiscountEditPartlyFragment() {
    }

    @Override
    public void registerAdapterTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The basic-info binder shares this fragment's view model, so edits made through it land
        // in the same state that setItems reads.
        adapter.register(CampaignInfoItem.class, new BasicInfoBinder(getViewModel()));
        adapter.register(SpaceItem.class, new SpaceItemBinder());
        TitleBinder titleBinder = new TitleBinder();
        titleBinder.setTitle("活动菜品");
        adapter.register(SectionTitleItem.class, titleBinder);
        adapter.register(EmptyItem.class, new EmptyItemBinder());
    }

    @Override
    public void setItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Items are appended to the caller's list rather than returned, so whatever the list
        // already holds stays ahead of them.
        DishStatusUtils.INSTANCE.appendGoodsNth(list, getViewModel());
    }

    @Override
    public void initExtraViews() {
        // getStoreCampaign() is dereferenced without a check, so this needs a campaign to be
        // present when it runs.
        getViewModel().updateCampaign(getStoreCampaign().getCampaignId(), getStoreCampaign());
    }

    @NotNull
    @Override
    protected PromotionNthDiscountViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(PromotionNthDiscountViewModel.class);
    }
}
