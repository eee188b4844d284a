/*
 * Three order rule kinds, each with a numeric code, a title and a description text;
 * Companion.fromCode maps a code back to its kind. The static Companion is built through the
 * marker constructor with a null marker.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum OrderRuleType {
    ORDER_FULL_ADDITION_RULE(0, "加价购规则与菜品", "同一满额金额只能设置1条加购活动规则"),
    ORDER_FULL_FREE_RULE(1, "满赠规则与菜品", "同一满额金额只能设置1条满赠规则"),
    GOODS_REDUCE_RULE(2, "满减规则", "同一满额金额只能设置1条满额优惠购规则");

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * 0加价购，1满赠，2满减
     */
    private final int code;
    @NotNull
    private final String title;
    @NotNull
    private final String description;

    OrderRuleType(int code, @NotNull String title, @NotNull String description) {
        this.code = code;
        this.title = title;
        this.description = description;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Checks each constant in declaration order for a matching code. Any unmatched code, such
         * as 5 or -1, returns ORDER_FULL_ADDITION_RULE, the same result as code 0, so callers
         * cannot tell an unknown code from that rule.
         */
        @NotNull
        public final OrderRuleType fromCode(int value) {
            for (OrderRuleType t : OrderRuleType.values()) {
                if (t.getCode() == value) {
                    return t;
                }
            }

            return OrderRuleType.ORDER_FULL_ADDITION_RULE;
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
