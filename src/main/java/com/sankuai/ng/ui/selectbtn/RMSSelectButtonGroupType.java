/*
 * Lists the three selection modes of a button group, each with an int code and a description, and
 * maps codes back to constants.
 */
package com.sankuai.ng.ui.selectbtn;

/**
 * 选择按钮组的选择方式
 */
public enum RMSSelectButtonGroupType {
    SINGLE_SWITCH(1, "单选切换"),
    SINGLE_NO_SWITCH(2, "单选但是不切换"),
    MULTIPART(3, "多选");

    RMSSelectButtonGroupType(int t, String d) {
        type = t;
        desc = d;
    }

    /**
     * Returns the constant whose code matches, and falls back to MULTIPART for any unknown code,
     * e.g. 7 gives MULTIPART.
     */
    public static RMSSelectButtonGroupType valueOf(int type) {
        for (RMSSelectButtonGroupType v : RMSSelectButtonGroupType.values()) {
            if (v.getType() == type) {
                return v;
            }
        }
        return MULTIPART;
    }

    int type;

    String desc;

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
