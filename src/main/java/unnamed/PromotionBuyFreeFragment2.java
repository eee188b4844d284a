/*
 * Buy-free promotion screen built on PromotionBaseFragment: it registers a binder for each of four
 * item classes, fills the list through DishStatusUtils using its view model, submits edits by
 * passing the campaign id and data to editCampaign, and obtains a PromotionBuyFreeViewModel scoped
 * to this fragment.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionBuyFreeViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTipsVO;
import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.GoodsBuyFreeRuleBinder;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class PromotionBuyFreeFragment2 extends PromotionBaseFragment<PromotionBuyFreeViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        // Kotlin intrinsic check; it throws at once if the adapter is null.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Each item class maps to one binder, so list entries must be instances of these four
        // classes to be shown.
        adapter.register(GoodsBuyFreeRuleTO.class, new GoodsBuyFreeRuleBinder());
        adapter.register(GoodsBuyFreeTipsVO.class, new ItemListAdapter());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils builder = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // The cast relies on the view model from obtainViewModel being a PromotionViewModel.
        builder.appendGoodsBuyFree(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void submitCampaign() {
        PromotionBuyFreeViewModel viewModel = (PromotionBuyFreeViewModel) getViewModel();
        StoreCampaignTO campaign = getCampaignData();
        // Submitting without loaded campaign data throws here, before editCampaign is reached.
        Intrinsics.checkNotNull(campaign);
        // getCampaignData() is called twice. The id and the data passed to editCampaign come from
        // separate calls, and each result goes through Intrinsics.c before use.
        long campaignId = campaign.getCampaignId();
        StoreCampaignTO campaignData = getCampaignData();
        Intrinsics.checkNotNull(campaignData);
        viewModel.editCampaign(campaignId, campaignData);
    }

    @Override
    @NotNull
    protected PromotionBuyFreeViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned across configuration changes.
        PromotionBuyFreeViewModel resettable = ViewModelProviders.of(this)
                .get(PromotionBuyFreeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(resettable, "get(...)");
        // The instance returned by ViewModelProviders.of(this).a is cast to the requested class.
        return (PromotionBuyFreeViewModel) resettable;
    }
}
