package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PromotionCampaignFragment3 extends BasePromotionDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull ni8 adapter) {
        fj6.f(adapter, "adapter");
        adapter.h(CampaignHeaderItem.class, new PromoDishAdapter());
        adapter.h(BundleItem.class, new AddOnDishAdapter());
        adapter.h(DishViewModel.class, new EmptyItemBinder());
        adapter.h(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void bindItems(
            @NotNull List<Object> list,
            @NotNull StoreCampaignTO storeCampaignTO
    ) {
        fj6.f(list, "list");
        fj6.f(storeCampaignTO, "storeCampaignTO");
        DishStatusUtils.INSTANCE.fillItems(
                list,
                (PromotionViewModel) getViewModel()
        );
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        fj6.f(storeCampaignTO, "storeCampaignTO");
        // Three passes: sku ids with extSkuMap, combo ids with extComboMap, then additional sku
        // ids again with extSkuMap. A missing rule passes null for the id list.
        GoodsBuyAdditionRuleTO skuRule = storeCampaignTO.getGoodsBuyAdditionRule();
        fillExtInfo(
                skuRule != null
                        ? skuRule.getSkuIdList()
                        : null,
                storeCampaignTO.getExtSkuMap()
        );
        GoodsBuyAdditionRuleTO comboRule = storeCampaignTO.getGoodsBuyAdditionRule();
        fillExtInfo(
                comboRule != null
                        ? comboRule.getComboIdList()
                        : null,
                storeCampaignTO.getExtComboMap()
        );
        // Additional sku ids share the sku map with the main sku ids.
        GoodsBuyAdditionRuleTO additionalRule = storeCampaignTO.getGoodsBuyAdditionRule();
        fillExtInfo(
                additionalRule != null
                        ? additionalRule
                        .getAdditionalSkuIdList()
                        : null,
                storeCampaignTO.getExtSkuMap()
        );
        // Serialized only after the fillExtInfo calls, so any change they make to the campaign's
        // lists or maps is included.
        Bundle bundle = new Bundle();
        // operate_type carries the COPY code, and the whole campaign travels as JSON under
        // "campaign".
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString(
                "campaign",
                JsonUtils3.toJson(storeCampaignTO)
        );
        UnitValue unit = UnitValue.INSTANCE;
        startPage(PromotionAddOnBundlePage.class, bundle);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        fj6.f(bundle, "bundle");
        // A full edit opens the page class, while a partial edit below opens the fragment class
        // with the same bundle.
        startPage(PromotionAddOnBundlePage.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        fj6.f(bundle, "bundle");
        startPage(PromotionAddOnBundleFragment.class, bundle);
    }

    @NotNull
    @Override
    protected PromotionViewModel obtainViewModel() {
        gyf viewModel = iyf.c(this)
                .a(PromotionViewModel.class);
        fj6.e(viewModel, "get(...)");
        return (PromotionViewModel) viewModel;
    }
}
