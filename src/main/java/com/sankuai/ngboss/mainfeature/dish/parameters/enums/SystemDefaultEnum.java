/*
 * Origin kinds of a record, system default or user created, with codes 1 to 4 and display
 * descriptions.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

/**
 * @description: 系统默认
 */
public enum SystemDefaultEnum {
    SYSTEM_DEFAULT(1, "默认"),
    USER_CREATE(2, "自建"),
    SYSTEM_DEFAULT_WEIGHT(3, "默认"),
    SYSTEM_DEFAULT_UNWEIGHT(4, "默认");

    SystemDefaultEnum(int type, String desc) {
        this.mType = type;
        this.desc = desc;
    }

    private int mType;
    private String desc;

    public int getType() {
        return mType;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the description for the matching code, or an empty string for an unknown code. Codes
     * 1, 3 and 4 all share the same description, so the text does not show which default kind
     * matched.
     */
    public static String findNameByCode(int code) {
        SystemDefaultEnum[] unitEnums = SystemDefaultEnum.values();
        for (int i = 0; i < unitEnums.length; i++) {
            if (unitEnums[i].getType() == code) return unitEnums[i].getDesc();
        }
        return "";
    }
}
