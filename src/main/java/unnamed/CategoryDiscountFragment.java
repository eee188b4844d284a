/*
 * Configures the category-discount promotion screen on top of PromotionBaseFragment. It registers
 * the two row types the list can show and fills the list from the campaign data held by the base
 * class. On submit it sends that same campaign data to the view model. The view model is scoped to
 * this fragment, so the same instance is kept across configuration changes while the fragment
 * lives.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionCategoryDiscountViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryDiscountFragment extends PromotionBaseFragment<PromotionCategoryDiscountViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkNotNullParameter(multiTypeAdapter, "adapter");
        // Rows are matched to binders by their class, so items appended in populateItems must be
        // OrderMultiDiscountRuleTO or CategoryDiscountItemVO instances to be rendered.
        multiTypeAdapter.register(OrderMultiDiscountRuleTO.class, new OrderMultiDiscountRuleAdapter());
        multiTypeAdapter.register(CategoryDiscountItemVO.class, new CategoryDiscountAdapter2());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils.INSTANCE.appendOrderMultiDiscount(list, getCampaignData());
    }

    @Override
    public void submitCampaign() {
        getViewModel().editCampaign(getCampaignData().getCampaignId(), getCampaignData());
    }

    @Override
    @NotNull
    protected PromotionCategoryDiscountViewModel obtainViewModel() {
        ViewModel orDefault = ViewModelProviders.of(this).get(PromotionCategoryDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(orDefault, "get(...)");
        return (PromotionCategoryDiscountViewModel) orDefault;
    }
}
