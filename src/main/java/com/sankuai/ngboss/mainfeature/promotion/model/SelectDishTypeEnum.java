/*
 * Gives the two ways of choosing dishes for a promotion, by individual dish (code 0) or by
 * category (code 1), and exposes each label to wheel pickers through WheelItem.getContent.
 * getTypeByCode hands off to the Companion lookup, which scans the constants and never returns
 * null.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// 选菜方式枚举：指定菜品或指定分类
public enum SelectDishTypeEnum implements WheelItem {
    DISH_TYPE(0,"指定菜品"),
    CATEGORY_TYPE(1,"指定分类");

    /**
     * Built once from values() when the class loads, in declaration order, which here also matches
     * code order 0 then 1.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int code;

    @NotNull
    private final String desc;

    public static final class Lookup {
        // 未匹配到时默认返回指定菜品
        @JvmStatic
        @NotNull
        public final SelectDishTypeEnum findByCode(int code) {
            SelectDishTypeEnum found = null;
            SelectDishTypeEnum[] values = SelectDishTypeEnum.values();
            int index = 0;

            for(int length = values.length; index < length; ++index) {
                SelectDishTypeEnum item = values[index];
                // Codes are distinct, so the scan stops at the first and only match. For example,
                // code 1 stops on the second pass at CATEGORY_TYPE.
                if (item.getCode()==code) {
                    found = item;
                    break;
                }
            }

            SelectDishTypeEnum result = found;
            // DISH_TYPE is both the match for code 0 and the fallback, so findByCode(0) and
            // findByCode(5) return the same constant, and callers cannot tell a known code from an
            // unknown one by the result.
            if (found == null) {
                result = SelectDishTypeEnum.DISH_TYPE;
            }

            return result;
        }

        private Lookup() {
        }

        /**
         * The marker is ignored; this constructor only lets the Companion field be built while the
         * no-argument constructor stays private.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final SelectDishTypeEnum.Lookup Companion = new SelectDishTypeEnum.Lookup((DefaultConstructorMarker)null);

    @NotNull
    public static EnumEntries<SelectDishTypeEnum> getEntries() {
        return $ENTRIES;
    }

    @JvmStatic
    @NotNull
    public static final SelectDishTypeEnum getTypeByCode(int code) {
        return Companion.findByCode(code);
    }

    SelectDishTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    @NotNull
    public String getContent() {
        // Returns the same text as getDesc, so a wheel shows the same label that other callers
        // read.
        return this.desc;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }
}
