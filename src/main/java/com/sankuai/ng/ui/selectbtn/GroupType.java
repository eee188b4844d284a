/*
 * Defines three grouping modes, each with an integer code and a label, and maps a stored code back
 * to its constant.
 */
package com.sankuai.ng.ui.selectbtn;

public enum GroupType {
    SINGLE_SWITCH(1, "单选切换"), SINGLE_NO_SWITCH(2, "单选但是不切换"), MULTIPART(3, "多选");

    int value;
    String label;

    GroupType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return this.value;
    }

    public static GroupType fromValue(int value) {
        for (GroupType groupType : values()) {
            if (groupType.getValue() == value) {
                return groupType;
            }
        }
        // Any code that matches no constant, such as 0 or 7, yields MULTIPART rather than null.
        return MULTIPART;
    }
}
