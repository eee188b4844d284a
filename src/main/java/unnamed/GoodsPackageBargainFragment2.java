/*
 * Page for editing a goods-package bargain promotion, driven by a GoodsPackageBargainViewModel. It
 * supplies a default campaign holding one blank element rule. It registers an adapter whose
 * removal callback deletes rules through the view model. Submission is gated on the view model's
 * rule validation, and fillCampaign strips blank rules from the campaign.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageBargainViewModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsPackageBargainFragment2 extends GoodsPackageSelectPage<GoodsPackageBargainViewModel> {
    /**
     * Removes the rule at index i through the adapter's view model. It returns Unit so it can
     * serve as the result of the Kotlin Function1 callback.
     */
    private static final Unit removeRuleAt(GoodsPackageBargainAdapter adapter, int i) {
        adapter.getViewModel().removeRule(i);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO storeCampaignTO = new StoreCampaignTO();
        storeCampaignTO.setType(PromotionType.GOODS_PACKAGE_BARGAIN.getCode());
        // The campaign is not period-limited, so the start and end dates are left as empty
        // strings.
        storeCampaignTO.setPeriodLimited(false);
        storeCampaignTO.setStartDate("");
        storeCampaignTO.setEndDate("");
        // The time limit starts with three empty lists.
        storeCampaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), new ArrayList()));
        // The default channel is POS only, with a matching execution rule that uses the apply-time
        // basis.
        storeCampaignTO.setChannelList(CollectionUtils5.listOf(Integer.valueOf(PromotionChannelType.POS.getCode())));
        storeCampaignTO.setChannelExecutionRuleList(CollectionUtils5.listOf(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode())));
        // The rule list starts with one blank ElementRule, held in a mutable list.
        storeCampaignTO.setGoodsFullSpecialRule(new GoodsFullSpecialRuleTO(CollectionUtils5.mutableListOf(new ElementRule())));
        return storeCampaignTO;
    }

    @Override
    public void fillCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Only rules that are not blank are kept. For example, [filled, blank, filled] becomes
        // [filled, filled], and this filtered copy replaces the original list on the campaign.
        Iterable<ElementRule> elementRuleList = storeCampaignTO.getGoodsFullSpecialRuleTO().getElementRuleList();
        ArrayList arrayList = new ArrayList();
        for (Object obj : elementRuleList) {
            if (!((ElementRule) obj).isEmptyRule()) {
                arrayList.add(obj);
            }
        }
        storeCampaignTO.getGoodsFullSpecialRuleTO().setElementRuleList(CollectionUtils5.toList(arrayList));
    }

    @Override
    public void registerItemTypes() {
        MultiTypeAdapter adapter = getAdapter();
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        final GoodsPackageBargainAdapter goodsPackageBargainAdapter = new GoodsPackageBargainAdapter((GoodsPackageBargainViewModel) viewModel);
        // The callback receives a boxed Integer index and forwards it to removeRuleAt. The index
        // is unboxed, so a null argument would throw.
        goodsPackageBargainAdapter.setCountCallback(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Unit result;
                result = GoodsPackageBargainFragment2.removeRuleAt(goodsPackageBargainAdapter, ((Integer) obj).intValue());
                return result;
            }
        });
        // Items of class GoodsPackageBargainRule in the page's shared adapter are bound by this
        // adapter.
        adapter.register(GoodsPackageBargainRule.class, goodsPackageBargainAdapter);
    }

    @Override
    public boolean canSubmit() {
        // Submission depends entirely on the view model's rule validation.
        return getViewModel().validateRules();
    }

    @Override
    @NotNull
    protected GoodsPackageBargainViewModel obtainViewModel() {
        // The view model is scoped to this fragment through ViewModelProviders, so the same
        // instance is returned across configuration changes.
        GoodsPackageBargainViewModel baseResettable = ViewModelProviders.of(this).get(GoodsPackageBargainViewModel.class);
        Intrinsics.checkNotNullExpressionValue(baseResettable, "get(...)");
        return baseResettable;
    }
}
