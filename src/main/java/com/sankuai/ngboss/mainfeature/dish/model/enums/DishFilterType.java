/*
 * Maps the integer filter flags 0, 1 and 2 to constants, and findType falls back to NO_FILTER.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

public enum DishFilterType {
    FILTER(0),
    NO_FILTER(1),
    FILTER_UNSET(2);

    private int filterType;

    DishFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * A null type, or one matching no constant such as 5, yields NO_FILTER. The early null check
     * keeps the Integer from being unboxed when it is null.
     */
    public static DishFilterType findType(Integer type) {
        if (type == null) return NO_FILTER;
        for (DishFilterType filterType : DishFilterType.values()) {
            if (filterType.getFilterType() == type) return filterType;
        }
        return NO_FILTER;
    }

    public int getFilterType() {
        return filterType;
    }
}
