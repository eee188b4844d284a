/*
 * Names three category group kinds, each holding a fixed integer code read back through getCode.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

public enum DishCategoryGroupType {
    CATEGORY_GROUP_CODE_BASE(100), CATEGORY_GROUP_CODE_A(201), CATEGORY_GROUP_CODE_B(202);
    private int code;

    DishCategoryGroupType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
