/*
 * Enumerates price kinds, each with a numeric code and a Chinese display label. Codes 1 to 3 are
 * the sale, member and estimated cost prices, and the five other prices use codes 110 through 150
 * in steps of 10.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 价格类型
 */
public enum PriceType {
    /**
     * 价格
     */
    SALE_PRICE(1, "价格"),
    /**
     * 会员价
     */
    MEMBER_PRICE(2, "会员价"),
    /**
     * 预估成本
     */
    COST_PRICE(3, "预估成本"),
    /**
     * 其他价格1
     */
    OTHER_PRICE_ONE(110, "其他价格1"),
    /**
     * 其他价格2
     */
    OTHER_PRICE_TWO(120, "其他价格2"),
    /**
     * 其他价格3
     */
    OTHER_PRICE_THREE(130, "其他价格3"),
    /**
     * 其他价格4
     */
    OTHER_PRICE_FOUR(140, "其他价格4"),
    /**
     * 其他价格5
     */
    OTHER_PRICE_FIVE(150, "其他价格5"),
    ;

    PriceType(int code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    /**
     * code differs from ordinal(): OTHER_PRICE_ONE has ordinal 3 but code 110, so lookups must
     * compare codes.
     */
    private int code;

    @NotNull
    private String displayName;

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getDisplayName() {
        return displayName;
    }
}
