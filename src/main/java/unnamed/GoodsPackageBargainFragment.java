/*
 * Fills the promotion base fragment's hooks for a goods-package bargain campaign. It registers
 * binders for rule, dish and non-effective dish items, builds the item list through
 * DishStatusUtils from the view model's state, and submits edits of the view model's current
 * campaign.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageBargainViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class GoodsPackageBargainFragment extends PromotionBaseFragment<GoodsPackageBargainViewModel> {
    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        adapter.register(GoodsPackageBargainRule.class, new ItemAdapter4());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }
    
    @Override
    public void submitCampaign() {
        GoodsPackageBargainViewModel viewModel = getViewModel();
        // Both the campaign id and the campaign itself come from getCurrentCampaign, so a null
        // current campaign throws NullPointerException before editCampaign runs.
        viewModel.editCampaign(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        DishStatusUtils utils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        utils.appendGoodsPackageBargain(list, (GoodsPackageBargainViewModel) viewModel);
    }

    @Override
    @NotNull
    protected GoodsPackageBargainViewModel obtainViewModel() {
        // ViewModelProviders keeps one instance per fragment scope, so repeated calls return the
        // same view model.
        GoodsPackageBargainViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageBargainViewModel.class);
        return (GoodsPackageBargainViewModel) viewModel;
    }
}
