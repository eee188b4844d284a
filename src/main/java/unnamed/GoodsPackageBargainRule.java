/*
 * Models one ladder tier of a package bargain rule. It holds an ElementRule (with its threshold
 * and goods list), the tier's zero-based position, and a list of dish details. It builds display
 * labels from the position and threshold, and writes edited threshold text back into the same
 * ElementRule, which is held by reference rather than copied. It pairs each goods entry with its
 * matching dish to produce BargainGoods items. equals and hashCode both use element, position and
 * dishList.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule;
import com.sankuai.ngboss.mainfeature.promotion.model.Goods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoodsPackageBargainRule {

    @NotNull
    private final ElementRule element;
    private final int position;
    @NotNull
    private List<DishExtensionInfoTO> dishList;

    public GoodsPackageBargainRule(@NotNull ElementRule element,
                                   int position,
                                   @NotNull List<DishExtensionInfoTO> dishList) {
        this.element = element;
        this.position = position;
        this.dishList = dishList;
    }

    /**
     * If the mask has the bit with value 4 set, the given dishList is ignored and a new empty
     * ArrayList is used instead. No other mask bit and not the marker argument is read.
     */
    public GoodsPackageBargainRule(ElementRule element,
                                   int position,
                                   List dishList,
                                   int mask,
                                   DefaultConstructorMarker defaultConstructorMarker) {
        this(element, position, (mask & 4) != 0 ? new ArrayList() : dishList);
    }

    public final int getPosition() {
        return position;
    }

    @NotNull
    public final String getLadderLabel() {
        // Position is zero-based, so position 0 is labelled 阶梯1 and position 2 is labelled 阶梯3.
        return "阶梯" + (position + 1);
    }

    @NotNull
    public final String getThresholdText() {
        return String.valueOf(element.getThreshold());
    }

    public final void setThresholdFromText(@NotNull String text) {
        // The parsed value, with 0 passed as the default, is written straight into the shared
        // ElementRule, so getThresholdText and getSalesLabel reflect it at once.
        int threshold = NgBoxUtils.parseIntOrDefault(text, 0);
        element.setThreshold(threshold);
    }

    @NotNull
    public final String getSalesLabel() {
        return "售卖量≥" + element.getThreshold() + " 份";
    }

    @NotNull
    public final List<BargainGoods> buildGoodsItems() {
        List<Goods> goodsList = element.getGoodsList();
        List<BargainGoods> destination = new ArrayList<>();

        // For each goods entry, dishList is scanned from its start and the first matching dish is
        // used. Goods with no match are dropped, so the result keeps goods order but can be
        // shorter than the goods list.
        for (Goods goods : goodsList) {
            BargainGoods item = null;
            Iterator<DishExtensionInfoTO> iterator = dishList.iterator();

            DishExtensionInfoTO dish = null;
            while (true) {
                if (!iterator.hasNext()) {
                    dish = null;
                    break;
                }

                DishExtensionInfoTO candidate = iterator.next();
                boolean matched;
                // A dish of combo type can match only on the goods' comboId. Any other dish,
                // including one whose type is null, can match only on the goods' skuId. A null id
                // on the goods side never matches.
                if (candidate.getDishType() != null && candidate.getDishType() == DishType.COMBO.getType()) {
                    Long comboId = goods.getComboId();
                    matched = comboId != null && comboId == candidate.getId();
                } else {
                    // Within this branch the dish is never a combo, so the first clause always
                    // holds and the result depends only on the skuId comparison.
                    if ((candidate.getDishType() == null || candidate.getDishType() != DishType.COMBO.getType()) && (goods.getSkuId() == null || goods.getSkuId() != candidate.getId())) {
                        matched = false;
                    } else {
                        matched = true;
                    }
                }

                if (matched) {
                    dish = candidate;
                    break;
                }
            }

            if (dish != null) {
                item = new BargainGoods(dish, goods);
            }

            if (item != null) {
                destination.add(item);
            }
        }

        return destination;
    }

    @NotNull
    public String toString() {
        return "GoodsPackageBargainRuleVO(element=" + element + ", position=" + position + ", dishList=" + dishList + ')';
    }

    public int hashCode() {
        // Folds element, position and dishList with the multiplier 31, using the same three fields
        // that equals compares.
        byte multiplier = 31;
        int result = this.element.hashCode();
        result = result * multiplier + position;
        result = result * multiplier + dishList.hashCode();
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GoodsPackageBargainRule)) {
            return false;
        } else {
            GoodsPackageBargainRule rule = (GoodsPackageBargainRule) other;
            if (!Intrinsics.areEqual(this.element, rule.element)) {
                return false;
            } else if (this.position != rule.position) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dishList, rule.dishList);
            }
        }
    }

    /**
     * True for every tier except the first one, which has position 0.
     */
    public final boolean isNotFirstPosition() {
        return position != 0;
    }
}
