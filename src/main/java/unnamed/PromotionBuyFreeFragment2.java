package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionBuyFreeViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PromotionBuyFreeFragment2 extends PromotionBaseFragment<PromotionBuyFreeViewModel> {

    @Override
    public void registerAdapterItems(@NotNull ni8 adapter) {
        fj6.f(adapter, "adapter");
        adapter.h(GoodsBuyFreeRuleTO.class, new GoodsBuyFreeRuleBinder());
        adapter.h(GoodsBuyFreeTips.class, new ItemListAdapter());
        adapter.h(DishViewModel.class, new EmptyItemBinder());
        adapter.h(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        fj6.f(list, "list");
        PromotionItemsBuilder builder = PromotionItemsBuilder.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        fj6.e(viewModel, "getViewModel(...)");
        // The view model is cast to PromotionViewModel here, so PromotionBuyFreeViewModel must be
        // assignable to it, or this throws ClassCastException.
        builder.buildItems(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void submitCampaign() {
        PromotionBuyFreeViewModel viewModel = (PromotionBuyFreeViewModel) getViewModel();
        StoreCampaignTO campaign = getCampaignData();
        fj6.c(campaign);
        // getCampaignData() is called twice. The id and the data passed to editCampaign come from
        // separate calls, and each result goes through fj6.c before use.
        long campaignId = campaign.getCampaignId();
        StoreCampaignTO campaignData = getCampaignData();
        fj6.c(campaignData);
        viewModel.editCampaign(campaignId, campaignData);
    }

    @Override
    @NotNull
    protected PromotionBuyFreeViewModel obtainViewModel() {
        BaseResettable resettable = iyf.c(this)
                .a(PromotionBuyFreeViewModel.class);
        fj6.e(resettable, "get(...)");
        // The instance returned by iyf.c(this).a is cast to the requested class.
        return (PromotionBuyFreeViewModel) resettable;
    }
}
