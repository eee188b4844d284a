/*
 * Fills a promotion detail fragment for a category discount campaign and routes its actions to
 * other pages. registerItemTypes ties order multi-discount rules and category discount items to
 * their adapters. bindItems appends the campaign's order multi-discount rows to the list. The
 * copy, edit and partial edit hooks each open a fragment with a bundle, and each override first
 * rejects null arguments through Intrinsics.
 */
package unnamed;

import kotlin.Unit;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignCopyPage extends BasePromotionDetailFragment<PromotionViewModel> {

    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        adapter.register(OrderMultiDiscountRuleTO.class, new OrderMultiDiscountRuleAdapter());
        adapter.register(CategoryDiscountItemVO.class, new CategoryDiscountAdapter2());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        Unit unitValue = Unit.INSTANCE;
        startPage(PromotionCategoryDiscountFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils.INSTANCE.appendOrderMultiDiscount(list, storeCampaignTO);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(PromotionCategoryDiscountFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(CategoryDiscountFragment.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
