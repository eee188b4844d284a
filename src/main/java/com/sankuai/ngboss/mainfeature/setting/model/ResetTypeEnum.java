/*
 * Defines the two reset schedules, daily at midnight or at daily business close, as selectable
 * items carrying an integer id and display text; both id lookups fall back to DAY when nothing
 * matches.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import com.sankuai.ngboss.ui.select.SelectItem;

public enum ResetTypeEnum implements SelectItem {
    DAY(1, "每日0点"),
    SETTLEMENT(2, "每日营业结束时间");

    public int id;
    public String text;

    ResetTypeEnum(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String getItemName() {
        return text;
    }

    /**
     * An unmatched id, such as 0 or 5, returns DAY's text, never null.
     */
    public static String getTypeText(int id) {
        for (ResetTypeEnum type : values()) {
            if (type.id == id) {
                return type.text;
            }
        }
        return DAY.text;
    }

    public static ResetTypeEnum getTypeById(int id) {
        for (ResetTypeEnum type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return DAY;
    }
}
