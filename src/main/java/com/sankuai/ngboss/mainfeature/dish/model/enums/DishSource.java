/*
 * Gives each product source, store product or headquarters product, a fixed integer code (0 or 1)
 * through getValue.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

/**
 * Description 来源枚举
 */
public enum DishSource {
    /**
     * 门店商品
     */
    POI_DISH(0),
    /**
     * 总部商品
     */
    HQ_DISH(1);

    private int value;

    DishSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
