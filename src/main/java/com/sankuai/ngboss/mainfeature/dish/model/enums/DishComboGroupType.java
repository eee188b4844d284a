/*
 * Two combo group kinds, fixed and optional, carrying integer types 1 and 2 returned by getType.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

public enum DishComboGroupType {
    FIXED_GROUP(1),
    OPTIONAL_GROUP(2);

    private int type;
    DishComboGroupType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
