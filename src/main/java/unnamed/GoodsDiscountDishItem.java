/*
 * Wraps a dish and its discount rule as one list item. The subtitle shows the dish's price string,
 * and getPrice2 shows the discounted price, which comes from scaling the dish price by the rule's
 * discount rate. Equality and hash code depend on both the dish and the rule, so two items with
 * the same dish but different rules are not equal.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountElementRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description :  折扣菜品详情item
 */
public final class GoodsDiscountDishItem extends DishViewModel {
    @NotNull
    private final DishExtensionInfoTO dish3;
    @NotNull
    private final GoodsDiscountElementRuleTO item;

    public GoodsDiscountDishItem(@NotNull DishExtensionInfoTO dish, @NotNull GoodsDiscountElementRuleTO item) {
        super(dish);
        // getDish returns this field, so callers see this reference whatever the superclass holds.
        this.dish3 = dish;
        this.item = item;
    }

    @NotNull
    @Override
    public DishExtensionInfoTO getDish() {
        return this.dish3;
    }

    @NotNull
    @Override
    public String getSubtitle() {
        return "价格:" + this.getDish().getPriceStr();
    }

    @NotNull
    @Override
    public String getPrice2() {
        return "折后价:" + this.getDiscountedPrice();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GoodsDiscountDishItem)) {
            return false;
        } else {
            GoodsDiscountDishItem hu = (GoodsDiscountDishItem) o;
            if (!Intrinsics.areEqual(this.dish3, hu.dish3)) {
                return false;
            } else if (!Intrinsics.areEqual(this.item, hu.item)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination: with a dish hash of 2 and a rule hash of 5,
        // the result is 2*31+5 = 67.
        int result = this.dish3.hashCode() * 31;
        return result + this.item.hashCode();
    }

    @NotNull
    public final GoodsDiscountElementRuleTO getItem() {
        return this.item;
    }

    @NotNull
    public final String getDiscountedPrice() {
        // The dish price is first multiplied by the rule's discount rate, and the product is then
        // formatted from fen into a yuan string. getPrice2 adds its label in front of this result.
        return NgPriceUtils.formatFenAsYuan(NgPriceUtils.multiplyAmountByScale(this.getDish().getPrice(), this.item.getDiscountRate()));
    }

    @NotNull
    @Override
    public String toString() {
        return "GoodsDiscountDishItem(dish=" + this.dish3 + ", item=" + this.item + ")";
    }
}
