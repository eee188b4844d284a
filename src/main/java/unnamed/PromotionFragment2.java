/*
 * Supplies the order full-reduce parts of a promotion edit screen built on PromotionBaseFragment.
 * registerAdapterItems maps each row class to its binder, populateItems fills the row list through
 * DishStatusUtils, and submitCampaign sends the edited campaign through PromotionViewModel.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceRuleItemVO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class PromotionFragment2 extends PromotionBaseFragment<PromotionViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // MultiTypeAdapter picks a binder by the class of each list item, so plain String items
        // show as titles and each other class listed here gets its own row binder.
        adapter.register(String.class, new FullReduceTitleAdapter());
        adapter.register(FullReduceRuleItemVO.class, new FullReduceRuleItemBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils helper = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = this.getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // The cast is needed because getViewModel is typed as BaseViewModel at this point.
        helper.appendOrderFullReduce(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void submitCampaign() {
        PromotionViewModel viewModel = this.getViewModel();
        StoreCampaignTO to = this.getCampaignData();
        // checkNotNull throws a NullPointerException when no campaign data is held, so nothing is
        // sent in that case.
        Intrinsics.checkNotNull(to);
        long campaignId = to.getCampaignId();
        StoreCampaignTO to1 = this.getCampaignData();
        Intrinsics.checkNotNull(to1);
        // The campaign id is read from the campaign data and passed along with that same data to
        // the edit call.
        viewModel.editCampaign(campaignId, to1);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this fragment, so repeated calls on the same fragment return the same view
        // model instance.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
