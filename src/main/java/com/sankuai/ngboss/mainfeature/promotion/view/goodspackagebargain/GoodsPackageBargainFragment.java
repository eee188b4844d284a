/*
 * Creates and edits package-bargain campaigns on top of BaseGoodsPackageFragment.
 * createDefaultCampaign seeds a new campaign for POS only, with no period limit, empty dates and
 * one element rule. fillCampaignData drops element rules that report themselves empty. The
 * editable rule binder registered in initExtraViews forwards rule taps to
 * GoodsPackageBargainViewModel, which also decides validateGoods.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseGoodsPackageFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import unnamed.PackageBargainRuleItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.PackageBargainRuleEditBinder;

public final class GoodsPackageBargainFragment extends BaseGoodsPackageFragment<GoodsPackageBargainViewModel> {

    /**
     * Returns Unit so the click lambda in initExtraViews can hand back its result directly; the
     * tapped position goes to the view model held by the binder.
     */
    private static final Unit applySelection(PackageBargainRuleEditBinder binder, int position) {
        binder.getViewModel().onRuleClick(position);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO storeCampaignTO = new StoreCampaignTO();
        storeCampaignTO.setType(PromotionType.GOODS_PACKAGE_BARGAIN.getCode());
        storeCampaignTO.setPeriodLimited(false);
        storeCampaignTO.setStartDate("");
        storeCampaignTO.setEndDate("");
        // The time limit starts with two empty lists.
        storeCampaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList<>(), new ArrayList<>(), null, 4, null));
        // POS is the only channel, and its one execution rule is also for POS with APPLY_TIME, so
        // the channel list and execution rules start consistent.
        storeCampaignTO.setChannelList(CollectionsKt.mutableListOf(PromotionChannelType.POS.getCode()));
        storeCampaignTO.setChannelExecutionRuleList(CollectionsKt.mutableListOf(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), ExecutionType.APPLY_TIME.getValue())));
        // A single element rule is seeded so a fresh campaign has one rule row to fill in.
        storeCampaignTO.setGoodsFullSpecialRule(new GoodsFullSpecialRuleTO(CollectionsKt.mutableListOf(new ElementRule(0, null, 3, null))));
        return storeCampaignTO;
    }

    @Override
    public void fillCampaignData(@NotNull StoreCampaignTO storeCampaignTO) {
        // Keeps only rules whose isEmptyRule is false: rules [A empty, B filled, C empty] become
        // [B]. If every rule is empty, the campaign ends up with an empty mutable list rather than
        // null.
        Iterable elementRuleList = storeCampaignTO.getGoodsFullSpecialRuleTO().getElementRuleList();
        Collection arrayList = new ArrayList();
        for (Object next : elementRuleList) {
            if (!((ElementRule) next).isEmptyRule()) {
                arrayList.add(next);
            }
        }
        storeCampaignTO.getGoodsFullSpecialRuleTO().setElementRuleList(CollectionsKt.toMutableList(arrayList));
    }

    @Override
    public void initExtraViews() {
        MultiTypeAdapter adapter = getAdapter();
        BaseViewModel viewModel = getViewModel();
        // The binder is built with the fragment's view model, and applySelection reaches that same
        // model through binder.getViewModel().
        PackageBargainRuleEditBinder ruleBinder = new PackageBargainRuleEditBinder((GoodsPackageBargainViewModel) viewModel);
        // The listener's argument is cast to int before it is passed on as the rule position.
        ruleBinder.setOnRuleClickListener(i -> applySelection(ruleBinder, (int) i));
        adapter.h(PackageBargainRuleItem.class, ruleBinder);
    }

    @Override
    public boolean validateGoods() {
        // Goods validity is decided entirely by the view model's isGoodsValid.
        return ((GoodsPackageBargainViewModel) getViewModel()).isGoodsValid();
    }

    @Override
    @NotNull
    protected GoodsPackageBargainViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageBargainViewModel.class);
        return (GoodsPackageBargainViewModel) viewModel;
    }
}
