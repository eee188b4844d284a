/*
 * Wraps a full-addition rule transfer object together with its rule number, repeatable flag and
 * linked dish count, and builds display strings from them. getDescription picks a prefix from the
 * repeatable flag and adds the threshold and extra price, each formatted by
 * NgPriceUtils.formatFenAsYuan. equals, hashCode and toString cover all four fields.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 满加规则元素，展示使用 **/
public final class OrderFullAdditionElementRuleVO {

    /**
     * 原始对象
     */
    @NotNull
    private OrderFullAdditionElementRuleTO rule;

    /**
     * 规则编号
     *
     * @return 规则编号
     */
    private int num;

    /**
     * 是否可重复,true 是；false 否
     *
     * @return 是否可重复
     */
    private boolean repeatable;

    /**
     * 关联菜品数量
     *
     * @return 关联菜品数量
     */
    private int dishNum;

    /**
     * 创建一个满加规则元素
     *
     * @param orderFullAdditionElementRuleTO 满加规则元素
     * @param num 序号
     * @param repeatable 是否可重复
     * @param dishNum 关联菜品数量
     */
    public OrderFullAdditionElementRuleVO(
            @NotNull OrderFullAdditionElementRuleTO orderFullAdditionElementRuleTO,
            int num,
            boolean repeatable,
            int dishNum) {
        // Rejects a null rule, so the other methods can use rule without null checks.
        Intrinsics.checkNotNullParameter(orderFullAdditionElementRuleTO, "orderFullAdditionElementRuleTO");
        this.rule = orderFullAdditionElementRuleTO;
        this.num = num;
        this.repeatable = repeatable;
        this.dishNum = dishNum;
    }

    @NotNull
    public final String getDescription() {
        // Example: repeatable true, with threshold and extra price formatting as "100" and "5",
        // gives "每满100元，加5元，可换购以下菜品1份".
        return getRepeatPrefix()
                + NgPriceUtils.formatFenAsYuan(this.rule.getThreshold())
                + "元，加"
                + NgPriceUtils.formatFenAsYuan(this.rule.getAdditionalPrice())
                + "元，可换购以下菜品1份";
    }

    private final String getRepeatPrefix() {
        return this.repeatable ? "每满" : "满";
    }

    public final int getDishNum() {
        return this.dishNum;
    }

    @NotNull
    public final String getRuleName() {
        // A number of 0 yields the bare label "规则"; 3 yields "规则 3".
        return this.num == 0 ? "规则" : ("规则 " + this.num);
    }

    @NotNull
    public final String getRepeatableLabel() {
        // The label text comes from OrderAdditionType's companion, chosen by the repeatable flag.
        return OrderAdditionType.Companion.getContentFor(this.repeatable);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof OrderFullAdditionElementRuleVO)) {
            return false;
        } else {
            OrderFullAdditionElementRuleVO other = (OrderFullAdditionElementRuleVO) o;
            // Intrinsics.areEqual compares the rules with equals, allowing nulls.
            if (!Intrinsics.areEqual(this.rule, other.rule)) {
                return false;
            } else if (this.num != other.num) {
                return false;
            } else if (this.repeatable != other.repeatable) {
                return false;
            } else {
                return this.dishNum == other.dishNum;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.rule.hashCode();
        // Folds the fields in declaration order with multiplier 31, so objects equal under equals
        // get the same hash.
        result = (result * 31 + this.num) * 31 + Boolean.hashCode(this.repeatable);
        return result * 31 + this.dishNum;
    }

    @Override
    @NotNull
    public String toString() {
        return "OrderFullAdditionElementRuleVO(orderFullAdditionElementRuleTO="
                + this.rule
                + ", num="
                + this.num
                + ", repeatable="
                + this.repeatable
                + ", dishNum="
                + this.dishNum
                + ")";
    }
}
