/*
 * Lists the sort orders for dishes, each with an integer code and a description string; the
 * entries list is built once from values() in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DishSortOrder {
    DEFAULT(0, "\u9ed8\u8ba4\u4f18\u60e0\u987a\u5e8f\uff08\u9ed8\u8ba4\uff09"),
    MIN(1, "\u4f18\u60e0\u6700\u4f4e\u4ef7\u83dc\u54c1");
    
    private static final EnumEntries sortEntries = EnumEntriesKt.enumEntries(values());
    private final int code;
    @NotNull
    private final String description;

    public final int getCode() {
        return this.code;
    }

    private DishSortOrder(int i, String str) {
        this.code = i;
        this.description = str;
    }
}
