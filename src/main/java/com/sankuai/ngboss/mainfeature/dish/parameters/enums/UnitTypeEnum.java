/*
 * Two unit kinds, counted and weighed, each with an integer type, a short label and a longer type
 * string. The static Companion field resolves a type code to its type string, and getEntries lists
 * both constants from a list built once from values().
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public enum UnitTypeEnum {
    ORDINARY_UNIT(1, "数量","数量单位"), WEIGHT_UNIT(2, "称重","称重单位");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Created once through the public marker constructor with null, which only delegates to the
     * private no-argument constructor.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    private final int type;

    @NotNull
    private final String label;

    @NotNull
    private final String typeStr;

    UnitTypeEnum(int type, String label, String typeStr) {
        this.type = type;
        this.label = label;
        this.typeStr = typeStr;
    }

    @NotNull
    public static EnumEntries<UnitTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @NotNull
    public final String getTypeStr() {
        return this.typeStr;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the typeStr of the first match.
         * With no match it falls back to ORDINARY_UNIT, so 2 gives WEIGHT_UNIT's string, while 1,
         * 0 or 9 all give ORDINARY_UNIT's. Because of this fallback, an unknown code cannot be
         * told apart from 1.
         */
        @NotNull
        public final String getTypeStrByType(int type) {
            for (UnitTypeEnum e : UnitTypeEnum.values()) {
                // Matching goes through NumberUtils.isEqual instead of a direct == comparison.
                if (NumberUtils.isEqual(e.getType(), type)) {
                    return e.getTypeStr();
                }
            }

            return ORDINARY_UNIT.getTypeStr();
        }
    }
}
