/*
 * Lists which moment a promotion's timing is measured against: order placement (1), table opening
 * (2), use (3) or checkout (4), each with a label. Companion.findByValue maps a stored integer
 * back to a constant and never returns null.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 优惠执行类型，以对应时间为准
 */
public enum ExecutionType {

    /**
     * 下单时间
     */
    ORDER_TIME(1,"以下单时间为准"),

    /**
     * 开台时间
     */
    OPEN_TABLE_TIME(2,"以开台时间为准"),

    /**
     * 使用时间
     */
    APPLY_TIME(3,"以使用时间为准"),

    /**
     * 结账时间
     */
    CHECKOUT_TIME(4,"以结账时间为准");

    /**
     * Created once from values() when the class loads and returned by getEntries in declaration
     * order, from ORDER_TIME through CHECKOUT_TIME.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * 执行类型
     */
    private final int value;

    /**
     * 描述
     */
    @NotNull
    private final String desc;

    ExecutionType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<ExecutionType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    public static final class Lookup {
        // 未匹配到时默认以使用时间为准
        @NotNull
        public final ExecutionType findByValue(int value) {
            ExecutionType[] values = ExecutionType.values();

            // Returns from inside the loop on the first match. The values are distinct, so
            // findByValue(4) gives CHECKOUT_TIME, while a value such as 0 or 9 finishes the loop
            // and reaches the fallback below.
            for(int index = 0; index < values.length; ++index) {
                ExecutionType item = values[index];
                if (item.getValue() == value) {
                    return item;
                }
            }

            return ExecutionType.APPLY_TIME;
        }

        private Lookup() {
        }

        /**
         * The marker is unused and only gives the Companion field a way past the private
         * constructor.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final ExecutionType.Lookup Companion = new ExecutionType.Lookup((DefaultConstructorMarker)null);
}
