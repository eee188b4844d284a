/*
 * Item binder for GoodsSpecialElementRuleTO rows. Each row is bound to its rule, the dish and
 * combo extension maps and the adapter itself, and gets a two-decimal price input capped from the
 * matching extension's price. Rules without a combo id use the dish map and rules with one use the
 * combo map, both in the helper methods and in bindRule. Tapping the icon removes the row's rule
 * from the shared item list and passes its sku id to the callback. The maps and callback are set
 * from outside, and new maps reach a row only on its next bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SpecialRuleAdapter extends ItemViewBinder<GoodsSpecialElementRuleTO, SpecialRuleAdapter.SpecialRuleViewHolder> {
    @NotNull
    private HashMap<Long,DishExtensionInfoTO> dishMap = new HashMap<>();
    @NotNull
    private HashMap<Long,DishExtensionInfoTO> comboMap = new HashMap<>();
    @Nullable
    private ItemSelectCallback<Long> callback;

    @NotNull
    public final String formatRuleText(@NotNull GoodsSpecialElementRuleTO rule, @NotNull HashMap<Long,DishExtensionInfoTO> map, @NotNull HashMap<Long,DishExtensionInfoTO> comboMap) {
        Intrinsics.checkNotNullParameter(rule, "rule");
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(comboMap, "comboMap");
        // A combo id takes precedence over the sku id, and the chosen id goes through
        // longOrDefault with 0L as the default.
        return rule.getComboId() != null ?
                DishStatusUtils.getDishStatusText(NgBoxUtils.longOrDefault(rule.getComboId(), 0L),comboMap)
                : DishStatusUtils.getDishStatusText(NgBoxUtils.longOrDefault(rule.getSkuId(), 0L),map);
    }

    public final int getVisibility(@NotNull GoodsSpecialElementRuleTO rule, @NotNull HashMap<Long,DishExtensionInfoTO> map, @NotNull HashMap<Long,DishExtensionInfoTO> comboMap) {
        Intrinsics.checkNotNullParameter(rule, "rule");
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(comboMap, "comboMap");
        boolean hidden = false;
        if (rule.getComboId() != null) {
            hidden = !DishStatusUtils.shouldShowStatus(NgBoxUtils.longOrDefault(rule.getComboId(), 0L),comboMap);
        } else {
            hidden = !DishStatusUtils.shouldShowStatus(NgBoxUtils.longOrDefault(rule.getSkuId(), 0L),map);
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the status is hidden when shouldShowStatus
        // rejects the chosen id in its map.
        return hidden ? 8 : 0;
    }

    @NotNull
    @Override
    protected SpecialRuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        final View view = inflater.inflate(LayoutRes4.ng_goods_special_rule_item, parent, false);
        Intrinsics.checkNotNull(view);
        return new SpecialRuleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NotNull SpecialRuleViewHolder holder, @NotNull GoodsSpecialElementRuleTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bindRule(item);
    }

    public final void setComboMap(@NotNull HashMap<Long,DishExtensionInfoTO> comboMap) {
        Intrinsics.checkNotNullParameter(comboMap, "comboMap");
        this.comboMap = comboMap;
    }

    public final void setCallback(@NotNull ItemSelectCallback<Long> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public final void setDishMap(@NotNull HashMap<Long,DishExtensionInfoTO> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        dishMap = map;
    }

    public final class SpecialRuleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private GoodsSpecialRuleItemBinding binding;

        public SpecialRuleViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            GoodsSpecialRuleItemBinding itemBinding = GoodsSpecialRuleItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(...)");
            binding = itemBinding;
            initListeners();
        }

        // Removes the bound rule from the list and reports its sku id
        private static final void onDeleteClicked(SpecialRuleAdapter adapter, SpecialRuleViewHolder holder, View view) {
            MultiTypeAdapter multiTypeAdapter = adapter.getAdapter();
            List items = adapter.getAdapter().getItems();
            Intrinsics.checkNotNullExpressionValue(items, "getItems(...)");
            // The index is read before the rule is removed below, since afterwards the rule could
            // no longer be found in the list.
            multiTypeAdapter.notifyItemRemoved(CollectionUtils5.indexOf(items, (GoodsSpecialElementRuleTO) holder.binding.getSpecialRule()));
            List currentItems = adapter.getAdapter().getItems();
            Intrinsics.checkNotNullExpressionValue(currentItems, "getItems(...)");
            GoodsSpecialElementRuleTO removedRule = (GoodsSpecialElementRuleTO) holder.binding.getSpecialRule();
            // Removes the first element equal to the rule from the adapter's own item list, so the
            // list shown by every holder changes.
            TypeIntrinsics.asMutableList(currentItems).remove(removedRule);
            ItemSelectCallback selectCallback = adapter.callback;
            if (selectCallback != null) {
                GoodsSpecialElementRuleTO rule = (GoodsSpecialElementRuleTO) holder.binding.getSpecialRule();
                Intrinsics.checkNotNull(rule);
                // The sku id is reported even for a rule that has a combo id, and there it may be
                // null.
                selectCallback.onItemSelected(rule.getSkuId());
            }

        }

        public final void bindRule(@NotNull GoodsSpecialElementRuleTO rule) {
            Intrinsics.checkNotNullParameter(rule, "rule");
            binding.setSpecialRule(rule);
            binding.setSelectedExtensionInfos(dishMap);
            binding.setExtensionInfos(comboMap);
            binding.setItem(SpecialRuleAdapter.this);
            NgPriceUtils.DecimalInputFilter priceFilter = new NgPriceUtils.DecimalInputFilter();
            priceFilter.setDecimalDigits(2);
            DishExtensionInfoTO extensionInfo;
            if (rule.getComboId() == null) {
                Long skuId = rule.getSkuId();
                // A null sku id looks up key 0; with no entry found, the cap is computed from a
                // price of 0.
                extensionInfo = dishMap.get(skuId != null ? skuId.longValue() : 0L);
                long price = extensionInfo != null ? (extensionInfo).getPrice() : 0L;
                // The cap is the extension's price passed through convertFenToUnit with 100, on
                // top of the two-decimal limit set above.
                priceFilter.setMaxValue(NgPriceUtils.convertFenToUnit(price, 100));
            } else {
                Long comboId = rule.getComboId();
                extensionInfo = comboMap.get(comboId != null ? comboId.longValue() : 0L);
                long comboPrice = extensionInfo != null ? (extensionInfo).getPrice() : 0L;
                priceFilter.setMaxValue(NgPriceUtils.convertFenToUnit(comboPrice, 100));
            }

            // Replaces any filters already on the input, so only this price filter applies.
            binding.inputView.setFilters(new NgPriceUtils.DecimalInputFilter[]{priceFilter});
            // Applies the variables set above right away rather than on a later frame, so a
            // recycled row never shows its previous rule.
            binding.executePendingBindings();
        }

        private final void initListeners() {
            // The listener is set once per holder and reads the rule from the binding at click
            // time, so it follows later rebinds.
            binding.iconView.setOnClickListener((v) -> {
                onDeleteClicked(SpecialRuleAdapter.this, this, v);
            });
        }
    }
}
