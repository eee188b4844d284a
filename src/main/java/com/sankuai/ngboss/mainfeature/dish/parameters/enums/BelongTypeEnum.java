/*
 * Ownership kinds, store and group, with codes 1 and 2 and their display names.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

/**
 * @description: 归属类型 1.门店 2.集团
 */
public enum BelongTypeEnum {
    POI(1, "门店"), HEAD_QUARTERS(2, "集团");

    BelongTypeEnum(int code, String typeName) {
        this.mCode = code;
        this.mTypeName = typeName;
    }

    private int mCode;
    private String mTypeName;

    public int getCode() {
        return mCode;
    }

    public String getTypeName() {
        return mTypeName;
    }

    /**
     * Returns the display name of the first constant whose code matches. When nothing matches, for
     * example code 0, it returns an empty string.
     */
    public static String findNameByCode(int code) {
        BelongTypeEnum[] stdUnitEnums = BelongTypeEnum.values();
        for (int i = 0; i < stdUnitEnums.length; i++) {
            if (stdUnitEnums[i].getCode() == code) return stdUnitEnums[i].getTypeName();
        }
        return "";
    }
}
