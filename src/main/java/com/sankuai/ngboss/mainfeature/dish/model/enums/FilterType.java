/*
 * Maps the product filter settings to integer codes 0, 1 and 2, and fromValue turns a received
 * code back into a constant, falling back to NO_FILTER whenever no code matches.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

/**
 * Description 商品过滤类型枚举
 */
public enum FilterType {

    /**
     * 过滤
     */
    FILTER(0),
    /**
     * 不过滤
     */
    NO_FILTER(1),

    /**
     * 未设置
     */
    FILTER_UNSET(2);


    private int value;

    FilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FilterType fromValue(Integer value) {
        //传过来null就是不过滤
        if (value == null) {
            return NO_FILTER;
        }
        // Value is known to be non-null here, so the comparison below unboxes it without a
        // NullPointerException.
        for (FilterType t : FilterType.values()) {
            if (t.getValue() == value) {
                return t;
            }
        }
        // A code outside 0 to 2, such as 5, also yields NO_FILTER rather than an error.
        return NO_FILTER;
    }

}
