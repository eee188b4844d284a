/*
 * Immutable wheel item for one hour, minute or second number; toString pads the number to two
 * digits and appends the unit suffix, and getContent shows that string.
 */
package com.sankuai.ngboss.ui.wheel.bean;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

import java.util.Locale;

/**
 * 存放时间滚轮中每一项的实体类
 */
public class TimeValue implements WheelItem {
    
    /**
     * 单位，取值：0-秒，1-分，2-时
     */
    private final int unit;
    
    private final int value;
    
    public TimeValue(int unit, int value) {
        this.unit = unit;
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }
    
    @Override
    public String toString() {
        // E.g. value 5 with unit 1 gives "05分"; since the constructor does not check the unit, an
        // unknown one only throws from unitSuffix when the item is displayed.
        return String.format(
                Locale.getDefault(),
                "%1$02d%2$s",
                value,
            unitSuffix(unit)
        );
    }
    
    /**
     * Same two-digit number without the suffix, e.g. 7 gives "07".
     */
    public String getPaddedValue() {
        return String.format(
                Locale.getDefault(),
                "%1$02d",
                value
        );
    }
    
    private static String unitSuffix(int unit) {
        switch (unit) {
            case 0:
                return "秒";
            case 1:
                return "分";
            case 2:
                return "时";
            default:
                throw new IllegalArgumentException("未知的时间单位：" + unit);
        }
    }
    
    @Override
    public String getContent() {
        return toString();
    }
}
