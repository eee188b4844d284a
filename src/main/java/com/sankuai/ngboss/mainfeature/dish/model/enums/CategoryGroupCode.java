/*
 * Maps each product category group kind to a fixed integer code through getValue: 100 for the base
 * group, 201 and 202 for groups A and B.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

/**
 * Description 商品分组code枚举
 */
public enum CategoryGroupCode {

    /**
     * 基础分组
     */
    CATEGORY_GROUP_CODE_BASE(100),
    /**
     * A分组
     */
    CATEGORY_GROUP_CODE_A(201),

    /**
     * B分组
     */
    CATEGORY_GROUP_CODE_B(202);

    private int value;

    CategoryGroupCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
