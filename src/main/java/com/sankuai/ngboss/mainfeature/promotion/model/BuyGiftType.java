/*
 * Two buy-gift modes, each with an integer code and a display label. The companion resolves a
 * possibly null stored code to a mode.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BuyGiftType {
    DIFF(0, "买赠任选"),
    SAME(1, "买赠同品");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final int code;
    @NotNull
    private final String label;

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    private BuyGiftType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to DIFF when no type matches the code.
        @NotNull
        public final BuyGiftType fromCode(@Nullable Integer code) {
            BuyGiftType[] types = BuyGiftType.values();
            for (BuyGiftType type : types) {
                int typeCode = type.getCode();
                // A null code never matches. For example, fromCode(null) and fromCode(5) give
                // DIFF, while fromCode(1) gives SAME.
                if (code != null && typeCode == code.intValue()) {
                    return type;
                }
            }
            return BuyGiftType.DIFF;
        }
    }
}
