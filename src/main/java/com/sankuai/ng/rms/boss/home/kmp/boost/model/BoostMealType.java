/*
 * Enum of meal types, each pairing an int code with a display label, plus UNKNOWN, which has code
 * -1 and an empty label, as the fallback. fromValue hands the lookup to Companion.fromCode. That
 * method walks typeList, which holds the entries in declaration order, and returns the first one
 * whose code matches.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BoostMealType {

    CHINESE_DINNER(1, "\u4e2d\u5f0f\u6b63\u9910"),

    CHINESE_SNACK(2, "\u4e2d\u5f0f\u5feb\u9910"),

    WESTERN_DINNER(3, "\u897f\u5f0f\u6b63\u9910"),

    WESTERN_SNACK(4, "\u897f\u5f0f\u5feb\u9910"),

    COFFEE_TEA(5, "\u5496\u5561\u5976\u8336"),

    BAKING(6, "\u70d8\u7119"),

    FOOD_COURT(7, "\u7f8e\u98df\u5e7f\u573a"),

    UNKNOWN(-1, "");

    private final int code;
    @NotNull
    private final String label;

    /**
     * Built once from values(), so it holds all eight constants, UNKNOWN included, in declaration
     * order.
     */
    private static final EnumEntries<BoostMealType> typeList = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    BoostMealType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @NotNull
    public static EnumEntries<BoostMealType> getTypeList() {
        return typeList;
    }

    /**
     * Returns the type with the given code, or {@link #UNKNOWN} if none matches.
     */
    @NotNull
    public static BoostMealType fromValue(int code) {
        return Companion.fromCode(code);
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Returns the type with the given code, or {@link BoostMealType#UNKNOWN} if none matches.
         */
        @NotNull
        public final BoostMealType fromCode(int code) {
            Iterator<BoostMealType> iterator = BoostMealType.getTypeList().iterator();
            while (iterator.hasNext()) {
                BoostMealType type = iterator.next();
                // Every code here is unique, so the first match is the only one. For example, code
                // 5 returns COFFEE_TEA, code -1 matches UNKNOWN inside the loop, and code 9
                // matches nothing and reaches the UNKNOWN return below.
                if (type.getCode() == code) {
                    return type;
                }
            }
            return BoostMealType.UNKNOWN;
        }

        /**
         * Used by the Companion field's initializer; the marker argument is ignored and only the
         * private constructor runs.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
