/*
 * Lists the dish attribute filters with the integer codes that the screen page stores in its
 * filter options.
 */
package com.sankuai.ngboss.mainfeature.dish.screen;

public enum DishParametersType {

    /**
     * 多规格
     */
    MULTI_SPEC(0),

    /**
     * 多做法
     */
    MULTI_METHOD(1),

    /**
     * 有配菜
     */
    HAS_SIDE(2),

    /**
     * 有标签
     */
    HAS_TAG(3),

    /**
     * 有餐盒
     */
    HAS_BOX(4);

    private int type;

    DishParametersType(int type) {
        this.type = type;
    }

    /**
     * Scans values for a matching code; any unmatched code, such as 9, falls back to MULTI_SPEC
     * instead of null.
     */
    public static DishParametersType findByType(int type) {
        for (DishParametersType ele : values()) {
            if (ele.type == type) {
                return ele;
            }
        }
        return MULTI_SPEC;
    }

    public int getType() {
        return type;
    }
}
