/*
 * Assigns integer codes 1 to 3 to the checkout, kitchen and label print targets of a product, read
 * through getValue.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

/**
 * Description 打印机类型枚举(商品属性)
 */
public enum PrintDestination {
    /**
     * 结账单
     */
    CHECK_OUT(1),
    /**
     * 后厨单
     */
    KITCHEN(2),
    /**
     * 标签单
     */
    TAG(3);

    private int value;

    PrintDestination(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
