/*
 * Wraps one full-reduction rule and exposes values derived from it for display: the text for its
 * repeatable flag, whether its dish scope covers all dishes, and a setter that writes a rule type
 * string back into the rule. The constructor stores the caller's rule object itself, so
 * setRuleType changes that shared object. Equality, hash code and string form all delegate to the
 * wrapped rule.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsFullReduceTypeVO {
    @NotNull
    private final GoodsFullReduceRuleTO ruleFull;

    public GoodsFullReduceTypeVO(@NotNull GoodsFullReduceRuleTO ruleFull) {
        Intrinsics.checkNotNullParameter(ruleFull, "ruleFull");
        this.ruleFull = ruleFull;
    }

    @NotNull
    public final String getRepeatableText() {
        return FullReduceType.Companion.getContentFor(ruleFull.getRepeatable());
    }

    public final boolean isAllDishes() {
        // True only when the rule's dish scope code equals the ALL_DISHES code; any other code
        // yields false.
        return ruleFull.getDishScope() == DishApplicability.ALL_DISHES.getCode();
    }

    public final void setRuleType(@NotNull String ruleType) {
        // The null-check message names the parameter "string", not ruleType.
        Intrinsics.checkNotNullParameter(ruleType, "string");
        ruleFull.setRuleTypeStr(ruleType);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof GoodsFullReduceTypeVO)) return false;

        GoodsFullReduceTypeVO otherGoodsFullReduceTypeVO = (GoodsFullReduceTypeVO) other;
        if (!Intrinsics.areEqual(ruleFull, otherGoodsFullReduceTypeVO.ruleFull)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return ruleFull.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "GoodsFullReduceTypeVO(ruleFull=" + ruleFull + ")";
    }
}
