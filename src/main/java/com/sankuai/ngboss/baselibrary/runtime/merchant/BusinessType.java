/*
 * Enumerates business formats, each with an integer code and a Chinese display name; findByType
 * maps a code back to its constant.
 */
package com.sankuai.ngboss.baselibrary.runtime.merchant;

public enum BusinessType {
    CHINEASE_DINNER(1, "中式正餐"),
    CHINEASE_SNACK(2, "中式快餐"),
    WESTERN_DINNER(3, "西式正餐"),
    WESTERN_SNACK(4, "西式快餐"),
    COFFE_TEA(5, "咖啡奶茶"),
    BAKING(6, "烘焙"),
    FOOD_COURT(7, "美食广场"),
    UNKNOW(-1, "");
    private int code;
    private String name;
    BusinessType(int code, String name) {
        this.code = code;
        this.name = name;
    }
    /**
     * Scans constants in declaration order: findByType(3) returns WESTERN_DINNER, and an unmatched
     * code such as 9 falls back to UNKNOW, whose name is empty.
     */
    public static BusinessType findByType(int type) {
        BusinessType[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getType() == type) {
                return values[i];
            }
        }
        return BusinessType.UNKNOW;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return code;
    }
}
