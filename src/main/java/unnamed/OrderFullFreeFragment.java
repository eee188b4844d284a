package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.OrderFullPresentElementRuleVO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Detail page for an order-full-free (满赠) campaign. Copying and full editing open
 * FullFreeRuleActivity, and partial editing opens FullFreeFragment.
 */
public final class OrderFullFreeFragment extends BasePromotionDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // Each item class shown in the list needs a binder here, or the adapter cannot render it.
        adapter.register(OrderFullPresentElementRuleVO.class, new BusinessTypeRuleBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        // Filtering runs before the campaign is serialized, so the copy page receives only
        // effective dishes.
        OrderFullFreeRuleTO orderFullFreeRule = storeCampaignTO.getOrderFullFreeRuleTO();
        filterEffectiveDishes(orderFullFreeRule.getSkuIdList(), storeCampaignTO.getExtSkuMa());
        filterEffectiveDishes(orderFullFreeRule.getComboIdList(), storeCampaignTO.getExtComboMa());
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(FullFreeRuleActivity.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        DishStatusUtils.INSTANCE.appendOrderFullFree(list, (PromotionViewModel) getViewModel());
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        startPage(FullFreeRuleActivity.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        startPage(FullFreeFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        PromotionViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return (PromotionViewModel) viewModel;
    }
}
