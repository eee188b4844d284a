/*
 * Shows and edits a goods-package discount campaign on top of PromotionBaseFragment. It registers
 * the item binders the list needs and fills the list through DishStatusUtils from the view model.
 * It saves by sending the view model's current campaign back under that campaign's own id.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageDiscountViewModel;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;

public final class GoodsPackageDiscountFragment extends PromotionBaseFragment<GoodsPackageDiscountViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        adapter.register(SelectItem.class, new SelectItemAdapter());
        Context context = getContext();
        // The String binder needs a context, so registering while the fragment is detached throws
        // NullPointerException here.
        Objects.requireNonNull(context);
        adapter.register(String.class,new BrowseSingleLineAdapter(context));
        adapter.register(DishViewModel.class,new EmptyItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class,new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        DishStatusUtils.INSTANCE.appendGoodsPackageDiscount(list, getViewModel());
    }

    @Override
    public void onPreInitView() {
        // Passes the feature switch and the minimum version string to the base class's low-version
        // tip.
        showLowVersionTips(StoreFeatureSwitch.GOODS_PACKAGE_PROMOTION, "5.1.10");
    }

    @Override
    public void submitCampaign() {
        // Reads the current campaign twice, so it must be set before submitting.
        getViewModel().editCampaign(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
    }

    @Override
    @NotNull
    protected GoodsPackageDiscountViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageDiscountViewModel.class);
        return (GoodsPackageDiscountViewModel)viewModel;
    }
}
