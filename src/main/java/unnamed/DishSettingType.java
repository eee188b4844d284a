/*
 * Lists two ways dish settings can be applied, each with a numeric code and a Chinese display
 * label.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum DishSettingType {
    /**
     * GOODS is code 1 (by dish) and CATEGORY is code 2 (by dish category).
     */
    GOODS(1, "按菜品设置"), CATEGORY(2, "按菜品分类设置");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final int code;
    @NotNull
    private final String label;

    DishSettingType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
}
