/*
 * Detail page for an order-full-discount promotion campaign. It registers binders for rule,
 * category, footer and dish rows, fills the row list from the view model, and opens edit or copy
 * pages. Copying passes the campaign's SKU and combo id lists, each with its ext map, through
 * filterEffectiveDishes. It then serialises the campaign to JSON and hands it to
 * OrderFullDiscountFragment2 with the copy operate type.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;

public final class PromotionCampaignPage extends BasePromotionDetailFragment<PromotionViewModel> {

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        adapter.register(OrderFullDiscountElementRuleTO.class, new OrderFullDiscountAdapter());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Bundle arg = new Bundle();
        // Both filter calls run before toJson, so anything they change in the campaign is part of
        // the serialised copy.
        filterEffectiveDishes(storeCampaignTO.getOrderFullDiscountRuleTO().getSkuIdList(),
                storeCampaignTO.getExtSkuMa());
        filterEffectiveDishes(storeCampaignTO.getOrderFullDiscountRuleTO().getComboIdList(),
                storeCampaignTO.getExtComboMa());
        arg.putInt("operate_type", EditMode.COPY.getCode());
        arg.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(OrderFullDiscountFragment2.class, arg);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = getViewModel();
        // The passed campaign is not read here; rows are appended from the page's view model
        // state.
        dishStatusUtils.appendOrderFullDiscount(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        startPage(OrderFullDiscountFragment2.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        // Partial edits open OrderFullDiscountFragment, while full edits and copies use
        // OrderFullDiscountFragment2.
        startPage(OrderFullDiscountFragment.class, bundle);
    }

    @NotNull
    @Override
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this fragment, so repeated calls during its lifetime return the same instance.
        PromotionViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return (PromotionViewModel) viewModel;
    }
}
