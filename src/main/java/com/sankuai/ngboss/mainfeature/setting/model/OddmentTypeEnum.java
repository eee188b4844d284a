/*
 * Lists the change-handling options shown through SelectItem, each with a numeric id, a display
 * label and an example note. Both lookups scan values() in declaration order and compare ids:
 * getValue returns the label, getTypeById returns the constant with NO_HANDLE as its fallback, and
 * getItemName and getNoteName hand the label and note to the selector.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import com.sankuai.ngboss.ui.select.SelectItem;

public enum OddmentTypeEnum implements SelectItem {
	
    /**
     * Ids run 1 to 13 with no repeats but not in declaration order, so lookups must go by id
     * rather than ordinal.
     */
    FEN_CARRY_OVER(3, "直接进位-分", "例*￥212.22→￥212.30"),
    JIAO_CARRY_OVER(7, "直接进位-角", "例*￥212.22→￥213.00"),
    YUAN_CARRY_OVER(11, "直接进位-元", "例*￥212.22→￥220.00"),
    FEN_MOLING(2, "直接抹掉-分", "例*￥212.28→￥212.20"),
    JIAO_MOLING(6, "直接抹掉-角", "例*￥212.28→￥212.00"),
    YUAN_MOLING(10, "直接抹掉-元", "例*￥212.28→￥210.00"),
    FEN_ROUND_UP_SIX(5, "四舍六入-分", "例*￥212.26→￥212.30，￥212.25→￥212.25，\n￥212.23→￥212.20"),
    JIAO_ROUND_UP_SIX(9, "四舍六入-角", "例*￥212.62→￥213.00，￥212.52→￥213.50，\n￥212.42→￥212.00"),
    YUAN_ROUND_UP_SIX(13, "四舍六入-元", "例*￥216.72→￥220.00，￥215.52→￥215.00，\n￥214.52→￥210.00"),
    FEN_ROUND_UP(4, "四舍五入-分", "例*￥212.25→￥212.30，￥212.24→￥212.20"),
    JIAO_ROUND_UP(8, "四舍五入-角", "例*￥212.52→￥213.00，￥212.42→￥212.00"),
    YUAN_ROUND_UP(12, "四舍五入-元", "例*￥215.72→￥220.00，￥214.52→￥210.00"),
    NO_HANDLE(1, "实款实收", "例*分位：￥212.28→￥212.28"),
    ;

    public int id;

    public String value;

    /**
     * Example text for the option; entries with several examples embed a newline to split it over
     * two lines.
     */
    public String note;

    OddmentTypeEnum(int id, String value, String note) {
        this.id = id;
        this.value = value;
        this.note = note;
    }

    public static String getValue(int id) {
        for (OddmentTypeEnum oddmentTypeEnum : OddmentTypeEnum.values()) {
            if (oddmentTypeEnum.id == id) {
                return oddmentTypeEnum.value;
            }
        }
        // An unmatched id, such as 0, yields an empty string rather than null.
        return "";
    }

    /**
     * 按 id 查找类型，未匹配时返回 NO_HANDLE
     */
    public static OddmentTypeEnum getTypeById(int id) {
        for (OddmentTypeEnum oddmentTypeEnum : OddmentTypeEnum.values()) {
            if (oddmentTypeEnum.id == id) {
                return oddmentTypeEnum;
            }
        }
        return NO_HANDLE;
    }

    @Override
    public String getItemName() {
        return value;
    }

    @Override
    public String getNoteName() {
        return note;
    }
}
