/*
 * Holds one entry of a calendar wheel: an int value plus a unit type (0 year, 1 month, 2 day, 3
 * hour, 4 week) that picks the label toString appends, and getContent shows that string. Equality
 * and hashing use only value and unit type, so the two constructors' extra fields never affect
 * matching.
 */
package com.sankuai.ngboss.ui.wheel.bean;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

import java.util.Locale;

/**
 * 存放日历滚轮中每一项的实体类
 */
public class CalendarValue implements WheelItem {
    private int value;
    private int unitType; //0: 年 1: 月 2: 日 3: 时 4: 周
    private String text;

    /* 是否使用YY格式，默认为false*/
    private boolean shortYear;

    /**
     * Indexed by unitType in toString; a unit outside 0 to 4 throws ArrayIndexOutOfBoundsException
     * there.
     */
    private static final String[] unitLabels = {"年", "月", "日", "时", "周"};

    public CalendarValue(int value, int unitType, String text) {
        this.value = value;
        this.unitType = unitType;
        this.text = text;
    }

    public CalendarValue(int value, int unitType, boolean shortYear) {
        this.value = value;
        this.unitType = unitType;
        this.shortYear = shortYear;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Week items carry a prebuilt text and skip number formatting; other units pad to two
        // digits, e.g. year 2024 with shortYear gives "24年" and month 3 gives "03月".
        if (unitType == 4) {
            return text;
        }

        return String.format(
            Locale.getDefault(),
            "%02d%s",
            unitType == 0 && shortYear ? value % 100 : value,
            unitLabels[unitType]
        );
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof CalendarValue)) {
            return false;
        }

        // text and shortYear are ignored, so two week items with the same number compare equal
        // even when their date ranges differ.
        CalendarValue t = (CalendarValue) o;
        return t.value == this.value
                && t.unitType == this.unitType;
    }

    @Override
    public int hashCode() {
        return value * 31 + unitType;
    }

    @Override
    public String getContent() {
        return toString();
    }
}
