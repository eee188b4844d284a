/*
 * Maps the integer source codes sent by the server to enum constants and display labels, with a
 * lookup that turns a raw code into its label.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

/**
 *     枚举定义:
 *     1: 默认
 *     2: 自建
 *     3:  系统默认带称重标
 *     4:  系统默认不带称重标
 */
public enum DataSourceType {

    /**
     * Codes 1, 3 and 4 carry the same label, so getLabelByCode cannot tell them apart; compare
     * getCode() when the difference matters.
     */
    SYSTEM_DEFAULT(1,"默认"),
    USER_CREATE(2,"自建"),
    SYSTEM_DEFAULT_WEIGHT(3,"默认"),
    SYSTEM_DEFAULT_UNWEIGHT(4,"默认");

    private int code;

    private String label;

    DataSourceType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Scans values() in order; an unknown code gives an empty string, never null.
     */
    public static String getLabelByCode(int code) {
        DataSourceType[] types = DataSourceType.values();

        for(int i = 0; i < types.length; ++i) {
            if (types[i].getCode() == code) {
                return types[i].getLabel();
            }
        }
        return "";
    }
}
