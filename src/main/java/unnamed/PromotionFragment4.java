/*
 * Supplies the hooks for one promotion screen. registerAdapterItems maps item classes to row
 * binders, and populateItems passes the list and this fragment's view model to DishStatusUtils to
 * fill. onPreInitView shows a low-version tip tied to one store feature switch, and submitCampaign
 * sends the current campaign as an edit. The view model comes from obtainViewModel.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionFragment4 extends PromotionBaseFragment<PromotionViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter((Object) adapter, "adapter");
        // Binders are looked up by the item's class, so every String in the list is drawn by the
        // single-line browse binder.
        adapter.register(SelectItem.class, new SelectItemAdapter());
        Context context = this.getContext();
        // Throws if the fragment has no context, since the String binder needs one.
        Intrinsics.checkNotNull(context);
        adapter.register(String.class, new BrowseSingleLineAdapter(context));
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter((Object) list, "list");
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = this.getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        dishStatusUtils.appendGoodsPackageSpecial(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void onPreInitView() {
        this.showLowVersionTips(StoreFeatureSwitch.GOODS_PACKAGE_PROMOTION, "5.1.10");
    }

    @Override
    public void submitCampaign() {
        // The campaign data is read twice, once for its id and once as the payload to send. Both
        // reads must be non-null, or checkNotNull throws.
        PromotionViewModel viewModel = this.getViewModel();
        StoreCampaignTO campaign = this.getCampaignData();
        Intrinsics.checkNotNull(campaign);
        long campaignId = campaign.getCampaignId();
        StoreCampaignTO modifyCampaign = this.getCampaignData();
        Intrinsics.checkNotNull(modifyCampaign);
        viewModel.editCampaign(campaignId, modifyCampaign);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model instance survives its configuration
        // changes.
        Object viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }

}
