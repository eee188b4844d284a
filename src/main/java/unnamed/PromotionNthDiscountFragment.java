/*
 * Configures the promotion editing screen for the Nth discount campaign. It registers which binder
 * renders each list item type, lets a shared helper append the items, and submits the edited
 * campaign through its view model. The view model comes from obtainViewModel and is read back
 * through getViewModel elsewhere.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionNthDiscountViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;

public final class PromotionNthDiscountFragment extends PromotionBaseFragment<PromotionNthDiscountViewModel> {
    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        BaseViewModel baseViewModel = getViewModel();
        // Each item class maps to one binder; the rule binder is the only one given the view
        // model.
        adapter.register(NthPromotionRule.class, new PromotionItemAdapter((PromotionViewModel) baseViewModel));
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        PromotionTitleItemBinder titleBinder = new PromotionTitleItemBinder();
        titleBinder.setTitle("活动菜品");
        adapter.register(PromotionTitleItem.class, titleBinder);
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        DishStatusUtils utils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        utils.appendGoodsNth(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void submitCampaign() {
        PromotionViewModel viewModel = (PromotionNthDiscountViewModel) getViewModel();
        StoreCampaignTO campaignData = getCampaignData();
        // Throws NullPointerException when no campaign data is present; the id and the campaign
        // object both come from getCampaignData.
        Objects.requireNonNull(campaignData);
        long campaignId = campaignData.getCampaignId();
        StoreCampaignTO campaign = getCampaignData();
        Objects.requireNonNull(campaign);
        viewModel.editCampaign(campaignId, campaign);
    }

    @Override
    @NotNull
    protected PromotionNthDiscountViewModel obtainViewModel() {
        // The view model is scoped to this fragment, so repeated calls on the same fragment get
        // the same instance.
        PromotionNthDiscountViewModel viewModel = ViewModelProviders.of(this).get(PromotionNthDiscountViewModel.class);
        return (PromotionNthDiscountViewModel) viewModel;
    }
}
