package unnamed;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionAddOnBundleViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PromotionAddOnBundleFragment extends
    PromotionBaseFragment<PromotionAddOnBundleViewModel> {

  @Override
  public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
    Intrinsics.f(adapter, "adapter");
    adapter.h(CampaignHeaderItem.class, new PromoDishAdapter());
    adapter.h(BundleItem.class, new AddOnDishAdapter());
    adapter.h(DishViewModel.class, new EmptyItemBinder());
    adapter.h(PromotionDishUnEffectiveItem.class, new ActionBinder());
  }

  @Override
  public void populateItems(@NotNull List<Object> list) {
    Intrinsics.f(list, "list");
    DishStatusUtils helper = DishStatusUtils.INSTANCE;
    BaseViewModel viewModel = getViewModel();
    Intrinsics.e(viewModel, "getViewModel(...)");
    // The view model is passed on as a PromotionViewModel.
    helper.addItems(list, (PromotionViewModel) viewModel);
  }

  @Override
  public void submitCampaign() {
    // The cast matches the type obtainViewModel returns.
    PromotionViewModel viewModel = (PromotionAddOnBundleViewModel) getViewModel();
    StoreCampaignTO campaign = getCampaignData();
    Intrinsics.c(campaign);
    long longValue = campaign.getCampaignId();
    // Id and body come from two separate getCampaignData() calls, so they describe one campaign
    // only if it is unchanged in between.
    StoreCampaignTO campaign2 = getCampaignData();
    Intrinsics.c(campaign2);
    viewModel.editCampaign(longValue, campaign2);
  }

  @Override
  @NotNull
  protected PromotionAddOnBundleViewModel obtainViewModel() {
    // Requested by PromotionAddOnBundleViewModel.class and cast back to that type.
    BaseResettable resettable = ViewModelProviders.c(this).a(PromotionAddOnBundleViewModel.class);
    Intrinsics.e(resettable, "get(...)");
    return (PromotionAddOnBundleViewModel) resettable;
  }
}
