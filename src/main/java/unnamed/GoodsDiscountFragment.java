/*
 * Promotion fragment for goods-discount campaigns that plugs item types, list content, submission
 * and its view model into PromotionBaseFragment. registerAdapterItems maps each row class to a
 * binder, populateItems fills the list through DishStatusUtils from the GoodsDiscountViewModel,
 * and submitCampaign sends the current campaign data for editing under its existing campaign id.
 */
package unnamed;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;

public final class GoodsDiscountFragment extends PromotionBaseFragment<GoodsDiscountViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Rows that populateItems appends are bound by their class, so each row type it adds needs
        // a binder here; String rows are shown with the title binder.
        adapter.register(String.class, new TitleShowAdapter());
        adapter.register(GoodsDiscountRuleItem.class, new RuleListAdapter());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils helper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        helper.appendGoodsDiscount(list, (GoodsDiscountViewModel) viewModel);
    }

    @Override
    public void submitCampaign() {
        PromotionViewModel viewModel = (GoodsDiscountViewModel) getViewModel();
        StoreCampaignTO campaign = getCampaignData();
        // getCampaignData is read twice and both results must be non-null; a null campaign makes
        // the Kotlin check throw before editCampaign runs.
        Intrinsics.checkNotNull(campaign);
        long campaignId = campaign.getCampaignId();
        StoreCampaignTO campaignData = getCampaignData();
        Intrinsics.checkNotNull(campaignData);
        viewModel.editCampaign(campaignId, campaignData);
    }

    /**
     * 获取ViewModel对象
     *
     * @return ViewModel对象
     */
    @Override
    @NotNull
    protected GoodsDiscountViewModel obtainViewModel() {
        // ViewModelProviders scopes the model to this fragment, so the same instance comes back
        // across configuration changes while the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsDiscountViewModel) viewModel;
    }
}
