/*
 * Enumerates the two check-state image kinds, pairing code 60 with the checked image and 70 with
 * the unchecked one, each with a Chinese label; only the code has a getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * 选中状态图片类型
 */
public enum CheckImageType {
    /**
     * 选中
     */
    CHECKED_IMG(60, "选中时的图片"),
    /**
     * 未选中
     */
    UNCHECKED_IMG(70, "未选中时的图片"),
    ;

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String label;
    private final int code;

    CheckImageType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return code;
    }
}
