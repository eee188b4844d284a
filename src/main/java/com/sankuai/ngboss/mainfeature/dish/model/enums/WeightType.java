/*
 * Marks whether a product is sold by weight, code 1, or not, code 0, read through getValue.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

/**
 * Description 是否称重枚举(商品属性)
 */
public enum WeightType {

    /**
     * 不是按称重出售
     */
    NOT_WEIGHT(0),

    /**
     * 按称重出售
     */
    WEIGHT(1);

    private int value;

    WeightType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
