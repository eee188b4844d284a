/*
 * Detail page for a goods-package-reduce promotion, built on BasePromotionDetailFragment with a
 * PromotionViewModel. It implements the base class hooks: registering row binders on the list
 * adapter, filling the row list from the view model, opening the copy, full-edit and partial-edit
 * pages, and supplying the view model. Copy and full edit both open GoodsPackageReducePage, while
 * partial edit opens PromotionFragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionCampaignPage4 extends BasePromotionDetailFragment<PromotionViewModel> {

    /**
     * Maps each row type to its binder. String rows need a Context, so this throws if the fragment
     * has no context when it is called.
     */
    @Override
    public  void registerItemTypes(@NotNull MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkNotNullParameter(multiTypeAdapter, "adapter");
        multiTypeAdapter.register(SelectItem.class, new SelectItemAdapter());
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        multiTypeAdapter.register(String.class, new BrowseSingleLineAdapter(context));
        multiTypeAdapter.register(DishViewModel.class, new DishShowItemBinder());
        multiTypeAdapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    /**
     * Runs filterEffectiveDishes on the rule's SKU ids with the SKU map and on its combo ids with
     * the combo map. It then serializes the campaign to JSON and opens GoodsPackageReducePage with
     * the COPY mode code.
     */
    @Override
    public  void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // getGoodsPackageReduceRuleTO is dereferenced without a check, so the campaign must carry
        // a rule.
        this.filterEffectiveDishes(storeCampaignTO.getGoodsPackageReduceRuleTO().getSkuIdList(), storeCampaignTO.getExtSkuMa());
        this.filterEffectiveDishes(storeCampaignTO.getGoodsPackageReduceRuleTO().getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        this.startPage(GoodsPackageReducePage.class, bundle);
    }

    /**
     * The campaign argument is only null-checked. The rows are appended from the view model's
     * state, not from this object.
     */
    @Override
    public  void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils helper = DishStatusUtils.INSTANCE;
        BaseViewModel baseViewModel = this.getViewModel();
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "getViewModel(...)");
        helper.appendGoodsPackageReduce(list, (PromotionViewModel)baseViewModel);
    }

    /**
     * A full edit opens the same page as a copy and passes the caller's bundle unchanged.
     */
    @Override
    public  void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.startPage(GoodsPackageReducePage.class, bundle);
    }

    /**
     * A partial edit opens PromotionFragment instead, again with the caller's bundle.
     */
    @Override
    public  void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.startPage(PromotionFragment.class, bundle);
    }

    /**
     * Scoped to this fragment, so the same instance comes back across configuration changes for as
     * long as the fragment lives.
     */
    @Override
    @NotNull
    protected  PromotionViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel)viewModel;
    }

}
