/*
 * Lists the dish-management pages, each paired with a numeric code and a display label, and maps a
 * numeric code back to its page.
 */
package com.sankuai.ngboss.mainfeature.dish;

/**
 * 页面类型
 **/

public enum DishPageType {
    /**
     * 我的菜单
     */
    DISH_MENU(1, "我的菜单"),

    /**
     * 单位
     */
    DISH_UNIT(2, "单位"),

    /**
     * 做法分类
     */
    DISH_METHOD_CATEGORY(3, "做法"),

    /**
     * 菜品分类
     */
    DISH_CATEGORY(4, "分类管理"),

    /**
     * 主页
     */
    DISH_MAIN(5, "主页"),

    /**
     * 加料
     */
    DISH_SIDE(6, "加料"),

    /**
     * 加料标签排序
     */
    DISH_SIDE_LABEL_SORT(15, "加料标签排序"),

    /**
     * 加料分组编辑页
     */
    DISH_SIDE_EDIT(16, "加料分组编辑"),

    /**
     * 加料标签编辑页
     */
    DISH_SIDE_LABEL_EDIT(17, "加料标签编辑"),

    /**
     * 加料分组详情
     */
    DISH_SIDE_DETAIL(13, "加料分组详情"),

    /**
     * 标签 管理
     */
    DISH_TAG(7, "标签"),

    /**
     * 规格 管理
     */
    DISH_SPEC(8, "规格"),

    /**
     * 做法列表/排序
     */
    DISH_METHOD_SORT(9, "做法列表"),

    /**
     * 做法分组管理
     */
    DISH_METHOD_CATEGORY_MANAGER(10, "做法分组管理"),

    /**
     * 做法 管理
     */
    DISH_METHOD_MANAGER(11, "做法管理"),

    /**
     * 做法详情
     */
    DISH_METHOD_DETAIL(12, "做法详情"),

    /**
     * 餐盒管理
     */
    DISH_LUNCH_BOX(14, "餐盒管理"),

    /**
     * 未知
     */
    UNKNOW(-1, "");

    /**
     * Codes are unique but do not follow declaration order (13 comes after 17), so a lookup must
     * match on this value rather than on ordinal().
     */
    private int code;
    private String label;

    DishPageType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument; any unmatched code, such as 0 or 18, falls back to UNKNOW, so this never returns
     * null.
     */
    public static DishPageType fromCode(int code) {
        for (int i = 0; i < values().length; i++) {

            if (values()[i].getCode() == code) {

                return values()[i];
            }
        }

        return UNKNOW;
    }
}
