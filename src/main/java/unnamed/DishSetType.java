/*
 * Lists four dish set kinds, each with a numeric code from 1 to 4 and a display label; only the
 * code has a getter.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DishSetType {
    GOODS(1, "SPU+套餐"),
    SIDE(2, "加料"),
    BOX(3, "餐盒"),
    BANQUET(4, "宴会套餐");

    /**
     * Holds all four constants in declaration order as Kotlin enum entries.
     */
    private static final EnumEntries BY_CODE = EnumEntriesKt.enumEntries(values());

    private final int code;

    @NotNull
    private final String label;

    private DishSetType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return this.code;
    }
}
