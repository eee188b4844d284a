/*
 * Maps the dish granularity codes 0 and 1 to SPU and SKU.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

public enum DishLatitudeType {
    SPU(0), SKU(1);
    private int latitudeType;

    DishLatitudeType(int latitudeType) {
        this.latitudeType = latitudeType;
    }

    /**
     * Any code other than 1, including an unknown value such as 7, resolves to SPU, so the result
     * does not show whether the input was 0.
     */
    public static DishLatitudeType findByType(int type) {
        for (DishLatitudeType latitudeType : DishLatitudeType.values()) {
            if (latitudeType.getLatitudeType() == type) {
                return latitudeType;
            }
        }
        return SPU;
    }

    public int getLatitudeType() {
        return latitudeType;
    }
}
