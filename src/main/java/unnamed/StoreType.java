/*
 * Enumerates store types, each with a fixed integer code; UNKNOWN uses -1. LOOKUP holds the
 * entries in declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StoreType {
    HEADQUARTERS(1),//总部
    BRANCH(2),
    REGIONAL(3),//大区
    DISTRIBUTION(4),//分销商
    POI(5),
    UNKNOWN(-1),// 未知门店类型
    ;

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());

    @NotNull public static final Companion Companion = new Companion(null);

    private final int code;

    StoreType(int i) {
        this.code = i;
    }

    /**
     * Returns the code given in the constant's declaration, for example 5 for POI.
     */
    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
