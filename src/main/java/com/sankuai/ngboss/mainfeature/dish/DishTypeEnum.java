/*
 * Enumerates dish-management page types, each pairing an int code with a display name, and
 * resolves a code back to its constant. findByType scans values() in declaration order and returns
 * the first constant whose code matches. Unknown codes fall back to UNKNOW (-1). Codes do not
 * follow declaration order (13 is declared after 17), so lookup goes by code value, never by
 * ordinal.
 */
package com.sankuai.ngboss.mainfeature.dish;

public enum DishTypeEnum {
    DISH_MENU(1, "我的菜单"),
    DISH_UNIT(2, "单位"),
    DISH_METHOD_CATEGORY(3, "做法"),
    DISH_CATEGORY(4, "分类管理"),
    DISH_MAIN(5, "主页"),
    DISH_SIDE(6, "加料"),
    DISH_SIDE_LABEL_SORT(15, "加料标签排序"),
    DISH_SIDE_EDIT(16, "加料分组编辑"),
    DISH_SIDE_LABEL_EDIT(17, "加料标签编辑"),
    DISH_SIDE_DETAIL(13, "加料分组详情"),
    DISH_TAG(7, "标签"),
    DISH_SPEC(8, "规格"),
    DISH_METHOD_SORT(9, "做法列表"),
    DISH_METHOD_CATEGORY_MANAGER(10, "做法分组管理"),
    DISH_METHOD_MANAGER(11, "做法管理"),
    DISH_METHOD_DETAIL(12, "做法详情"),
    DISH_LUNCH_BOX(14, "餐盒管理"),

    UNKNOW(-1, ""),;
    public static final String CODE = "code";
    public static final String NAME = "name";
    private int mCode;
    private String mName;

    DishTypeEnum(int code, String name) {
        mCode = code;
        mName = name;
    }

    public static DishTypeEnum findByType(int type) {
        DishTypeEnum[] typeCodes = values();
        for (int i = 0; i < typeCodes.length; i++) {
            DishTypeEnum typeEnum = typeCodes[i];
            if (typeEnum.getCode() == type) {
                return typeEnum;
            }
        }
        return UNKNOW;
    }

    public int getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }
}
