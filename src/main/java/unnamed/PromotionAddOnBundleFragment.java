/*
 * Fragment that registers binders for four item types on the list adapter, fills the list through
 * a shared helper and submits campaign edits through its view model. The view model comes from
 * ViewModelProviders scoped to this fragment. populateItems and submitCampaign both use it as a
 * PromotionViewModel.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionAddOnBundleViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.GoodsBuyAdditionItem;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.AddOnDishCount;
import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionAddOnBundleFragment extends
    PromotionBaseFragment<PromotionAddOnBundleViewModel> {

  @Override
  public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
    // Throws at once if a null adapter arrives, which enforces the Kotlin non-null contract.
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    adapter.register(GoodsBuyAdditionItem.class, new PromoDishAdapter());
    adapter.register(AddOnDishCount.class, new AddOnDishAdapter());
    adapter.register(DishViewModel.class, new DishShowItemBinder());
    adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
  }

  @Override
  public void populateItems(@NotNull List<Object> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    DishStatusUtils helper = DishStatusUtils.INSTANCE;
    BaseViewModel viewModel = getViewModel();
    Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
    // The helper appends rows to the list passed in and is given the view model as a
    // PromotionViewModel.
    helper.appendGoodsBuyAddition(list, (PromotionViewModel) viewModel);
  }

  @Override
  public void submitCampaign() {
    // Campaign data is read twice, and each read must be non-null or checkNotNull throws before
    // editCampaign runs. Both the id and the full campaign object come from it.
    PromotionViewModel viewModel = (PromotionAddOnBundleViewModel) getViewModel();
    StoreCampaignTO campaign = getCampaignData();
    Intrinsics.checkNotNull(campaign);
    long longValue = campaign.getCampaignId();
    StoreCampaignTO campaign2 = getCampaignData();
    Intrinsics.checkNotNull(campaign2);
    viewModel.editCampaign(longValue, campaign2);
  }

  @Override
  @NotNull
  protected PromotionAddOnBundleViewModel obtainViewModel() {
    // ViewModelProviders.of(this) scopes the instance to this fragment, so repeated calls return
    // the same view model while the fragment lives.
    PromotionAddOnBundleViewModel resettable = ViewModelProviders.of(this).get(PromotionAddOnBundleViewModel.class);
    Intrinsics.checkNotNullExpressionValue(resettable, "get(...)");
    return (PromotionAddOnBundleViewModel) resettable;
  }
}
