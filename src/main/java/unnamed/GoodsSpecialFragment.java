/*
 * Detail page for a special-price goods campaign, built on the shared promotion detail fragment.
 * It registers row binders for the campaign's dish list and fills that list through
 * DishStatusUtils from this fragment's GoodsSpecialViewModel. It opens the edit pages with a
 * prepared Bundle. Before the copy page opens, each element rule of the campaign is matched
 * against the sku or combo extension map and passed to the view model together with the rule
 * iterator. The campaign JSON handed on is built only after that pass.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialDishItem;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsSpecialViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class GoodsSpecialFragment extends BasePromotionDetailFragment<GoodsSpecialViewModel> {


    /**
     * Walks the element rules once, in list order. Rules without a combo id are looked up in the
     * sku map by sku id; the others are looked up in the combo map by combo id. A null rule list
     * returns at once. A null map or a missing key leaves the looked-up info null, and that null
     * is still passed to the view model.
     */
    private final void applyExtensionInfo(
            List<GoodsSpecialElementRuleTO> specialElements,
            HashMap<Long, DishExtensionInfoTO> skuExtensionMap,
            HashMap<Long, DishExtensionInfoTO> comboExtensionMap) {
        // 将已无效的活动菜品标注为无效, 套餐已无效或者子菜品已无效都将标记为无效
        if (specialElements == null) {
            return;
        }
        // An explicit iterator is used, not a for-each loop, because the view model receives it.
        // Any removal it makes while the loop runs must go through this iterator, or the next call
        // to next() would fail.
        Iterator<GoodsSpecialElementRuleTO> iterator = specialElements.iterator();
        while (iterator.hasNext()) {
            // This is reset to null for every rule, so info found for one rule never carries over
            // to the next.
            DishExtensionInfoTO element = null;
            GoodsSpecialElementRuleTO rule = iterator.next();
            if ((rule.getComboId() == null)) {
                if (skuExtensionMap != null) {
                    element = skuExtensionMap.get(rule.getSkuId());
                }
                GoodsSpecialViewModel viewModel = (GoodsSpecialViewModel) getViewModel();
                viewModel.removeIfNotEffective(element, iterator);
            } else {
                if (comboExtensionMap != null) {
                    Long comboId = rule.getComboId();
                    // The 0L fallback only applies if getComboId() returns null here after
                    // returning non-null above. The long is boxed to a Long before the lookup.
                    element = comboExtensionMap.get(comboId != null ? comboId.longValue() : 0L);
                }

                GoodsSpecialViewModel viewModel = (GoodsSpecialViewModel) getViewModel();
                viewModel.removeIfNotEffective(element, iterator);
            }
        }
    }


    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // Fails fast with a descriptive exception if the adapter is null.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The title row uses the detail pages' PromotionTitleItemBinder, with the title they set.
        PromotionTitleItemBinder titleBinder = new PromotionTitleItemBinder();
        titleBinder.setTitle("活动菜品");
        adapter.register(PromotionTitleItem.class, titleBinder);
        // One DishShowItemBinder instance serves two roles. It is registered for plain
        // DishViewModel rows, and it is reused below to create and bind the GoodsSpecialDishItem
        // rows. Both row types therefore share one view holder layout.
        DishShowItemBinder dishRows = new DishShowItemBinder();
        adapter.register(DishViewModel.class, dishRows);
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
        adapter.register(GoodsSpecialDishItem.class, new ItemViewBinder<GoodsSpecialDishItem, DishShowItemBinder.ViewHolder>() {
            @Override
            protected DishShowItemBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return dishRows.onCreateViewHolder(inflater, parent);
            }

            /** Shows the campaign's dish (GoodsSpecialDishItem) on the dish row: its price and its special price. */
            @Override
            protected void onBindViewHolder(DishShowItemBinder.ViewHolder holder, GoodsSpecialDishItem item) {
                // Wraps the item's dish in an anonymous DishViewModel. Its subtitle and second
                // price are overridden with the item's price label and price description, so the
                // shared binder shows the special-price text without a separate layout.
                dishRows.onBindViewHolder(holder, new DishViewModel(item.getDish()) {
                    @Override
                    public String getSubtitle() {
                        return item.getPriceLabel();
                    }

                    @Override
                    public String getPrice2() {
                        return item.getPriceDescription();
                    }
                });
            }
        });
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");

        GoodsSpecialRuleTO goodsSpecialRule = storeCampaignTO.getGoodsSpecialRule();
        // The extension pass runs before serialization, so the JSON reflects whatever the view
        // model did with the rules. It may change the campaign's own rule list.
        applyExtensionInfo(goodsSpecialRule != null ? goodsSpecialRule.getElementRuleList() : null, storeCampaignTO.getExtSkuMap(), storeCampaignTO.getExtComboMap());
        Bundle bundle = new Bundle();
        // Marks the edit page as opened in copy mode rather than plain edit mode, which is why
        // launchEditPage passes its bundle through unchanged.
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        startPage(SpecialPriceEditPage.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        BaseViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
        // Appends this campaign's rows to the list from the view model's state. The
        // storeCampaignTO argument is only null-checked here.
        DishStatusUtils.INSTANCE.appendGoodsSpecial(list, (GoodsSpecialViewModel) viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(SpecialPriceEditPage.class, bundle);

    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        startPage(PartlyEditPage.class, bundle);
    }

    @Override
    @NotNull
    protected GoodsSpecialViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // for as long as the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsSpecialViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsSpecialViewModel) viewModel;
    }

}
