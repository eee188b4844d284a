/*
 * Separates two buy-and-get-free modes: any free item may be chosen (code 0), or the free item
 * must be the same as the bought one (code 1). Companion.findByCode takes a nullable Integer,
 * scans the constants, and always returns one of them.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GoodsBuyFreeTypeEnum {
    DIFF(0,"买赠任选"),
    SAME(1,"买赠同品");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int code;
    @NotNull
    private final String desc;

    public static final class Lookup {

        // 未匹配到或 code 为空时默认返回买赠任选
        @NotNull
        public final GoodsBuyFreeTypeEnum findByCode(@Nullable Integer code) {
            GoodsBuyFreeTypeEnum result;
            // The labelled block lets the fallback path set result to DIFF and jump straight to
            // the return, skipping the assignment of found.
            resolve: {
                GoodsBuyFreeTypeEnum found = null;
                GoodsBuyFreeTypeEnum[] values = GoodsBuyFreeTypeEnum.values();
                int index = 0;

                for(int length = values.length; index < length; ++index) {
                    GoodsBuyFreeTypeEnum item = values[index];
                    // Checking for null first means a null code never reaches intValue(), which
                    // would throw when unboxing. A null code therefore matches no constant, and
                    // the loop simply runs to its end. For example, code 1 matches SAME on the
                    // second pass.
                    if (code != null && item.getCode() == code.intValue()) {
                        found = item;
                        break;
                    }
                }

                // Reached for a null code or for any other unmatched value, such as 2 or -1.
                if (found == null) {
                    result = GoodsBuyFreeTypeEnum.DIFF;
                    break resolve;
                }
                result = found;
            }

            return result;
        }

        private Lookup() {
        }

        /**
         * The marker is ignored; it lets the Companion field reach the private constructor.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final GoodsBuyFreeTypeEnum.Lookup Companion = new GoodsBuyFreeTypeEnum.Lookup((DefaultConstructorMarker)null);


    GoodsBuyFreeTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<GoodsBuyFreeTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }
}
