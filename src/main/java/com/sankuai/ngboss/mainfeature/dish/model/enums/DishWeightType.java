/*
 * Flags whether a dish is sold by weight, with WEIGHT as 1 and NOT_WEIGHT as 0, read through
 * getWeightType.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

public enum DishWeightType {
    NOT_WEIGHT(0),
    WEIGHT(1);

    private int weightType;

    DishWeightType(int weightType) {
        this.weightType = weightType;
    }

    public int getWeightType() {
        return weightType;
    }
}
