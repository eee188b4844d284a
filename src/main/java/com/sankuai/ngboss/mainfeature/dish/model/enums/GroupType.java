/*
 * Gives the two set-meal group kinds, fixed and optional, the integer codes 1 and 2 through
 * getValue.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

/**
 * Description 套餐分组类型枚举
 */
public enum GroupType {

    /**
     * 固定分组
     */
    FIXED_GROUP(1),
    /**
     * 自选分组
     */
    OPTIONAL_GROUP(2);

    private int value;

    GroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
