/*
 * Holds one discount rule: an optional percentage rate and the dishes it covers. The rate is shown
 * only when it lies in 0..99, either as plain digits or with a percent sign; otherwise it renders
 * as an empty string. setRate turns typed text into the rate, and equals, hashCode and toString
 * compare and print both fields.
 */
package unnamed;

import kotlin.ranges.IntRange;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsDiscountRuleItem {
    @Nullable
    private Integer rate;
    @NotNull
    private List<GoodsDiscountDishItem> dishList;

    @NotNull
    public final String getRateText() {
        // IntRange is inclusive at both ends, so a rate of 99 shows as "99", while 100, -1 or null
        // give "".
        IntRange range = new IntRange(0, 99);
        Integer currentRate = this.rate;
        return currentRate != null && range.contains(currentRate.intValue()) ? String.valueOf(this.rate) : "";
    }

    @NotNull
    public final String getRateLabel() {
        IntRange range = new IntRange(0, 99);
        Integer currentRate = this.rate;
        return currentRate != null && range.contains(currentRate.intValue()) ? this.rate + "%" : "";
    }

    public final void setRate(@NotNull String rate) {
        Intrinsics.checkNotNullParameter(rate, "rate");
        // An empty string clears the rate, so both rate getters return "" afterwards. Any other
        // text goes to NgBoxUtils.parseIntOrDefault with 0 as the fallback.
        if (StringUtils2.isEmpty(rate)) {
            this.rate = null;
        } else {
            this.rate = NgBoxUtils.parseIntOrDefault(rate, 0);
        }

    }

    /**
     * dishList must be non-null, and the checkNotNullParameter call enforces this. rate may be
     * null.
     */
    public GoodsDiscountRuleItem(@Nullable Integer rate, @NotNull List<GoodsDiscountDishItem> dishList) {
        super();
        Intrinsics.checkNotNullParameter(dishList, "dishList");
        this.rate = rate;
        this.dishList = dishList;
    }

    @NotNull
    public final List<GoodsDiscountDishItem> getDishList() {
        return this.dishList;
    }

    @NotNull
    public final String getDescription() {
        // The formatted dish text sits inside parentheses after the fixed label.
        String description = "折扣菜品(" + DishStatusUtils.formatDishList(this.dishList);
        return description + ')';
    }

    @Nullable
    public final Integer getRate() {
        return rate;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GoodsDiscountRuleItem)) {
            return false;
        } else {
            GoodsDiscountRuleItem item = (GoodsDiscountRuleItem)other;
            if (!Intrinsics.areEqual(this.rate, item.rate)) {
                return false;
            } else {
                // Two items are equal only when both rate (including both null) and dishList are
                // equal, which matches the fields hashCode uses.
                return !Intrinsics.areEqual(this.dishList, item.dishList) ? false : true;
            }
        }
    }

    @Override
    public int hashCode() {
        Integer currentRate = this.rate;
        int rateHash = currentRate != null ? currentRate.hashCode() : 0;
        // A null rate hashes as 0. For example, rate 10 gives 310 plus the list's hash.
        return rateHash * 31 + this.dishList.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "GoodsDiscountRuleItemVO(rate=" + this.rate + ", dishList=" + this.dishList + ')';
    }
}
