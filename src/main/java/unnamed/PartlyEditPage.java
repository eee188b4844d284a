package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsSpecialViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 商品特价 partial edit page, opened from GoodsSpecialFragment; laid out as the other partial
 * edit pages (FullFreeFragment).
 */
public final class PartlyEditPage extends PromotionBaseFragment<GoodsSpecialViewModel> {

    @Override
    public void registerAdapterItems(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The title row uses the detail pages' PromotionTitleItemBinder, with the title they set.
        PromotionTitleItemBinder titleBinder = new PromotionTitleItemBinder();
        titleBinder.setTitle("活动菜品");
        adapter.register(PromotionTitleItem.class, titleBinder);
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void populateItems(@NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DishStatusUtils.INSTANCE.appendGoodsSpecial(list, getViewModel());
    }

    @Override
    public void submitCampaign() {
        StoreCampaignTO campaignTO = getCampaignData();
        Intrinsics.checkNotNull(campaignTO);
        getViewModel().editCampaign(campaignTO.getCampaignId(), campaignTO);
    }

    @Override
    @NotNull
    protected GoodsSpecialViewModel obtainViewModel() {
        GoodsSpecialViewModel goodsSpecialViewModel = ViewModelProviders.of(this).get(GoodsSpecialViewModel.class);
        Intrinsics.checkNotNullExpressionValue(goodsSpecialViewModel, "get(...)");
        return goodsSpecialViewModel;
    }
}
