/*
 * Three promotion kinds, coded 1 to 3, each with a display label. Only the code has a getter, for
 * matching stored codes.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PromotionKind {
    BUY(1, "买"),
    PRESENT(2, "赠"),
    SAME(3, "买赠同品");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;
    @NotNull
    private final String label;

    PromotionKind(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return code;
    }
}
