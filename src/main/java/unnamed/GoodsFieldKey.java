/*
 * Maps goods fields to the string keys returned by getValue; each constant's key is fixed where it
 * is declared.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 商品字段映射
 */
public enum GoodsFieldKey {

    /**
     * 规格名
     */
    SPECS_NAME("specsName"),

    /**
     * 原价
     */
    PRICE("price"),

    /**
     * 会员价
     */
    MEMBER_PRICE("memberPrice"),

    /**
     * 商品价格列表
     */
    GOODS_PRICE_LIST("goodsPriceList"),

    SPU("price");

    @NotNull
    private final String value;

    GoodsFieldKey(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
