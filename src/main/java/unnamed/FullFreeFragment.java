/*
 * Supplies the full-free promotion screen's parts to its base fragment: a binder per row type, the
 * list rows, the submit action and the view model. Rows are built by DishStatusUtils from the view
 * model's state, and submit passes the current campaign data back to that view model to edit.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.FullFreeViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.OrderFullPresentElementRuleVO;
import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 满免[FullFree] Fragment
 */
public final class FullFreeFragment extends PromotionBaseFragment<FullFreeViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Each row class is tied to the binder that renders it, so objects added in populateItems
        // need a class registered here.
        adapter.register(OrderFullPresentElementRuleVO.class, new BusinessTypeRuleBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils.INSTANCE.appendOrderFullFree(list, getViewModel());
    }

    @Override
    public void submitCampaign() {
        // Campaign data must be set before submit, since a null value makes the not-null check
        // throw.
        StoreCampaignTO campaignTO = getCampaignData();
        Intrinsics.checkNotNull(campaignTO);
        StoreCampaignTO campaignForEdit = getCampaignData();
        Intrinsics.checkNotNull(campaignForEdit);
        getViewModel().editCampaign(campaignTO.getCampaignId(), campaignForEdit);
    }

    @Override
    @NotNull
    protected FullFreeViewModel obtainViewModel() {
        // Scoped to this fragment, so the same instance survives configuration changes.
        FullFreeViewModel fullFreeViewModel = ViewModelProviders.of(this).get(FullFreeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(fullFreeViewModel, "get(...)");
        return fullFreeViewModel;
    }
}
