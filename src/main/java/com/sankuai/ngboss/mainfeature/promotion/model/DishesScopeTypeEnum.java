/*
 * Lists a promotion's three dish-scope choices: all dishes (code 1), only some dishes (code 2),
 * and all but some dishes (code 3). Each constant carries a label, which wheel pickers read
 * through WheelItem.getContent. getTypeByCode delegates to the Companion lookup object to turn a
 * stored integer back into a constant, and it returns ALL_DISHES instead of null for any code it
 * does not know.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// 菜品适用范围类型枚举
public enum DishesScopeTypeEnum implements WheelItem {
    ALL_DISHES(1,"全部菜品"),
    PARTIALLY_APPLICABLE_DISHES(2,"部分适用菜品"),
    PARTIALLY_NO_APPLICABLE_DISHES(3,"部分不适用菜品");

    /**
     * Built once from values() at class load, so getEntries keeps declaration order and matches
     * code order 1 to 3.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int code;

    @NotNull
    private final String desc;

    public static final class Lookup {
        // 未匹配到时默认返回全部菜品
        @JvmStatic
        @NotNull
        public final DishesScopeTypeEnum findByCode(int code) {
            DishesScopeTypeEnum found = null;
            DishesScopeTypeEnum[] values = DishesScopeTypeEnum.values();
            int index = 0;

            for(int length = values.length; index < length; ++index) {
                DishesScopeTypeEnum item = values[index];
                // Linear scan in declaration order. The codes are distinct, so at most one
                // constant can match, and the loop stops at that match.
                if (item.getCode()==code) {
                    found = item;
                    break;
                }
            }

            DishesScopeTypeEnum result = found;
            // For example, findByCode(2) returns PARTIALLY_APPLICABLE_DISHES, while findByCode(0)
            // or findByCode(7) leave found null and take this branch, so callers never receive
            // null.
            if (found == null) {
                result = DishesScopeTypeEnum.ALL_DISHES;
            }

            return result;
        }

        private Lookup() {
        }

        /**
         * The marker argument is ignored. This constructor only lets the Companion field be built
         * while the no-argument constructor stays private.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final DishesScopeTypeEnum.Lookup Companion = new DishesScopeTypeEnum.Lookup((DefaultConstructorMarker)null);

    @NotNull
    public static EnumEntries<DishesScopeTypeEnum> getEntries() {
        return $ENTRIES;
    }

    @JvmStatic
    @NotNull
    public static final DishesScopeTypeEnum getTypeByCode(int code) {
        return Companion.findByCode(code);
    }

    DishesScopeTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    @NotNull
    public String getContent() {
        // Returns the same text as getDesc, so a wheel item and any code calling getDesc show the
        // same label.
        return this.desc;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }
}
