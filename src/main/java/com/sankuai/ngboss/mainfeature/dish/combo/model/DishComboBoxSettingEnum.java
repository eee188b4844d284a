/*
 * Lists the two box setting choices for a combo: take the box settings of the dishes inside it, or
 * use a custom box setting. Each choice carries a stored type code, a separate index and a display
 * label. The two finders turn a label or a type code back into a constant, and return DEFAULT when
 * nothing matches.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/***
 *  套餐的餐盒设置
 */
public enum DishComboBoxSettingEnum {
    /**
     * 默认值
     */
    DEFAULT(1, 0, "使用套餐内菜品的餐盒配置"),

    /**
     * 自定义
     */
    CUSTOM(2, 1, "使用自定义的餐盒配置");

    private int type;

    /**
     * Differs from type for each constant: DEFAULT has type 1 and index 0, CUSTOM has type 2 and
     * index 1.
     */
    private int index;

    private String name;

    DishComboBoxSettingEnum(int type, int index, String name) {
        this.type = type;
        this.index = index;
        this.name = name;
    }

    /**
     * Compares the argument with each display label, not with the constant name, so "CUSTOM" finds
     * nothing and falls back to DEFAULT.
     */
    public static DishComboBoxSettingEnum findSettingByName(String name) {
        for (DishComboBoxSettingEnum dishBoxSettingEnum : values()) {
            if (StringUtils.isEqual(dishBoxSettingEnum.getName(), name)) {
                return dishBoxSettingEnum;
            }
        }
        return DishComboBoxSettingEnum.DEFAULT;
    }

    /**
     * For example, type 2 gives CUSTOM, while 1 or any unknown code such as 3 gives DEFAULT.
     */
    public static DishComboBoxSettingEnum findSettingByType(int type) {
        for (DishComboBoxSettingEnum dishBoxSettingEnum : values()) {
            if (dishBoxSettingEnum.getType() == type) {
                return dishBoxSettingEnum;
            }
        }
        return DishComboBoxSettingEnum.DEFAULT;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

}
