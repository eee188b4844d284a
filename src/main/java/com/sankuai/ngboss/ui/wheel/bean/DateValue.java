/*
 * Holds one entry of a date wheel: a year, month, day or hour number whose unit type (0 to 3)
 * picks the suffix toString adds and getContent shows. Equality and hashing depend on value and
 * unit type only.
 */
package com.sankuai.ngboss.ui.wheel.bean;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

import java.util.Locale;

/**
 * 存放日期滚轮中每一项的实体类
 */
public class DateValue implements WheelItem {
    /**
     * 日期值，可以表示年、月、日
     */
    private int value;
    private int unitType; //0:年   1:月  2:日  3:时
    
    /**
     * Indexed by unitType in toString; a unit outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] unitLabels = {"年", "月", "日", "时"};

    /* 是否使用YY格式，默认为false*/
    private boolean shortYear;
    public DateValue(int value, int unitType) {
        this.value = value;
        this.unitType = unitType;
    }

    public DateValue(int value, int unitType, boolean shortYear) {
        this.value = value;
        this.unitType = unitType;
        this.shortYear = shortYear;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // No zero padding here: month 3 prints "3月", and year 2005 with shortYear prints "5年".
        return String.format(Locale.getDefault(),
                "%d%s",
                unitType == 0 && shortYear ? value % 100 : value,
                unitLabels[unitType]);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof DateValue)) {
            return false;
        }

        DateValue t = (DateValue) o;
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
