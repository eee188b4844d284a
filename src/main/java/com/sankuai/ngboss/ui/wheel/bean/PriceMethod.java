/*
 * Wheel item for a pricing method code: getContent shows its name and getDescription its
 * explanatory text, both looked up from the code by the static tables below.
 */
package com.sankuai.ngboss.ui.wheel.bean;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

public class PriceMethod implements WheelItem {
    private int value;

    public PriceMethod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getContent() {
        return nameOf(value);
    }

    public String getDescription() {
        return descriptionOf(value);
    }

    /**
     * Known codes are 0, 10 and 30; any other code yields an empty name, and so an empty wheel
     * label.
     */
    public static String nameOf(int type) {
        switch (type) {
            case 0:
                return "不变价";
            case 10:
                return "固定加价";
            case 30:
                return "按重量加价";
            default:
                return "";
        }
    }

    /**
     * Code 0 has no description, the same result as an unknown code.
     */
    public static String descriptionOf(int type) {
        switch (type) {
            case 0:
                return "";
            case 10:
                return "一道菜无论是否称重，都只收取固定的做法费用";
            case 30:
                return "称重菜专用，按照每斤、每两等重量单位收取做法费用，常用于菜品加工费";
            default:
                return "";
        }
    }
}
