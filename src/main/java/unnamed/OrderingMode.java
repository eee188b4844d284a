/*
 * Ordering channels, each with a numeric code and a display label. The codes are not contiguous
 * (1, 2, 30, 40), so callers use getCode rather than the ordinal.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OrderingMode {
    POS(1, "收银机"),
    INTERNET_ORDERING(2, "手机点餐"),
    PRE_ORDERING(30, "预点餐"),
    TAKE_AWAY(40, "自营外卖");

    @NotNull
    private final String label;
    private final int code;

    private static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    OrderingMode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return code;
    }
}
