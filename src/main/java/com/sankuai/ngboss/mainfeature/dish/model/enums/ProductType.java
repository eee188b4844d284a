/*
 * Pairs the SPU and SKU product kinds with codes 0 and 1, and fromValue resolves a code back to
 * its constant by scanning all values.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

/**
 * Description 商品类型枚举
 */
public enum ProductType {
    /**
     * spu
     */
    SPU(0),

    /**
     * sku
     */
    SKU(1);


    private int value;

    ProductType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ProductType fromValue(int value) {
        for (ProductType e : ProductType.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        // Any unmatched code, for example 7, resolves to SPU.
        return SPU;
    }
}
