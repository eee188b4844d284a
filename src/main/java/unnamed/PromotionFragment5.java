/*
 * Detail screen, built on BasePromotionDetailFragment, for a campaign whose rule is read through
 * getGoodsNthDiscountRule. It registers item binders for the detail list and fills the list from
 * its PromotionViewModel through DishStatusUtils. It opens NthDiscountEditPage for a full edit or
 * a copy, and PromotionNthDiscountFragment for a partial edit.
 */
package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.BaseGoodsNthRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PromotionFragment5 extends BasePromotionDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        PromotionViewModel promotionViewModel = (PromotionViewModel) getViewModel();
        adapter.register(NthPromotionRule.class, new PromotionItemAdapter(promotionViewModel));
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        PromotionTitleItemBinder promotionTitleItemBinder = new PromotionTitleItemBinder();
        // The header binder's title is set once here, so every PromotionTitleItem shows the same
        // text.
        promotionTitleItemBinder.setTitle("活动菜品");
        adapter.register(PromotionTitleItem.class, promotionTitleItemBinder);
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        BaseGoodsNthRuleTO goodsNthDiscountRule = storeCampaignTO.getGoodsNthDiscountRule();
        // Sku ids and combo ids are each filtered against their own ext map before serialising; a
        // missing rule passes null as the id list.
        filterEffectiveDishes(goodsNthDiscountRule != null ? goodsNthDiscountRule.getSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        BaseGoodsNthRuleTO goodsNthDiscountRule1 = storeCampaignTO.getGoodsNthDiscountRule();
        filterEffectiveDishes(goodsNthDiscountRule1 != null ? goodsNthDiscountRule1.getComboIdList() : null, storeCampaignTO.getExtComboMap());
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        // The whole campaign travels as JSON together with the COPY operate type, for the edit
        // page to read.
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(NthDiscountEditPage.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model survives configuration changes.
        PromotionViewModel model = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return (PromotionViewModel) model;
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        // Rows come from the view model; storeCampaignTO isn't used here.
        dishStatusUtils.appendGoodsNth(list, (PromotionViewModel) getViewModel());
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        startPage(NthDiscountEditPage.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        startPage(PromotionNthDiscountFragment.class, bundle);
    }
}
