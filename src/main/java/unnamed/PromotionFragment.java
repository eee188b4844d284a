/*
 * Concrete promotion screen on top of PromotionBaseFragment, typed to PromotionViewModel. It
 * registers one binder per item class on the adapter, lets DishStatusUtils append the
 * package-reduce rows, shows a low-version tip before the view is set up, and submits edits
 * through the view model. The Intrinsics checks throw at once on a null value rather than failing
 * later.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionFragment extends PromotionBaseFragment<PromotionViewModel> {


    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        // Throws when adapter is null.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // MultiTypeAdapter picks the binder by the item's class, so each list element type needs
        // exactly one registration here.
        adapter.register(SelectItem.class, new SelectItemAdapter());
        Context context = getContext();
        // getContext is null while the fragment is detached, so this throws unless the fragment is
        // attached.
        Intrinsics.checkNotNull(context);
        adapter.register(String.class, new BrowseSingleLineAdapter(context));
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // getViewModel is typed as BaseViewModel here, so it is cast back to the
        // PromotionViewModel that obtainViewModel created.
        dishStatusUtils.appendGoodsPackageReduce(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void onPreInitView() {
        // Passes the feature switch and the version string on to the base class, which decides
        // whether to show the tip.
        showLowVersionTips(StoreFeatureSwitch.GOODS_PACKAGE_PROMOTION, "5.1.10");
    }

    @Override
    public void submitCampaign() {
        PromotionViewModel viewModel = getViewModel();
        StoreCampaignTO campaign = getCampaignData();
        // getCampaignData is called twice and must be non-null both times; the id comes from the
        // first result and the data from the second.
        Intrinsics.checkNotNull(campaign);
        long campaignId = campaign.getCampaignId();
        StoreCampaignTO campaignData = getCampaignData();
        Intrinsics.checkNotNull(campaignData);
        viewModel.editCampaign(campaignId, campaignData);
    }

    @NotNull
    @Override
    protected PromotionViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned for the fragment's lifetime, including across configuration changes.
        ViewModel resettable = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(resettable, "get(...)");
        return (PromotionViewModel) resettable;
    }


}
