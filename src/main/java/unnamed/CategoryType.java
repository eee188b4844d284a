/*
 * Defines category types, each holding a group, a numeric code, a label and a description, plus a
 * single helper that maps a nullable code to a type, its label or its group, or tests for a
 * display category. Each lookup scans values() in declaration order and stops at the first
 * matching code.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum CategoryType {
    BASE_CATEGORY(0, 100, "基础分类", ""),
    DISPLAY_CATEGORY_A(1, 201, "展示分类A", ""),
    DISPLAY_CATEGORY_B(1, 202, "展示分类B", "");
 
    private final int group;
    private final int code;
    @NotNull
    private final String label;
    @NotNull
    private final String description;

    private CategoryType(int group, int code, String label, String description) {
        this.group = group;
        this.code = code;
        this.label = label;
        this.description = description;
    }

    public final int getGroup() {
        return this.group;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
    public static final class CategoryHelper {
        @Nullable
        public final String findDisplayName(@Nullable Integer code) {
            CategoryType[] values = CategoryType.values();
            CategoryType menuCategoryType = null;
            for (CategoryType item : values) {
                // A null code is passed through intOrDefault with 201, which is
                // DISPLAY_CATEGORY_A's code; a code matching no constant, such as 999, returns
                // null.
                if (item.getCode() == NgBoxUtils.intOrDefault(code, 201)) {
                    menuCategoryType = item;
                    break;
                }
            }
            return menuCategoryType != null
                    ? menuCategoryType.getLabel() : null;
        }

        public final int findGroupByCode(@Nullable Integer code) {
            CategoryType[] values = CategoryType.values();
            CategoryType menuCategoryType = null;
            for (CategoryType item : values) {
                // Here the fallback is 100, BASE_CATEGORY's code.
                if (item.getCode() == NgBoxUtils.intOrDefault(code, 100)) {
                    menuCategoryType = item;
                    break;
                }
            }
            // A miss yields 0, which is also BASE_CATEGORY's group, so callers cannot tell the two
            // apart.
            return menuCategoryType != null
                    ? menuCategoryType.getGroup() : 0;
        }

        public final boolean isDisplayCategory(@Nullable Integer categoryCode) {
            // The fallback 0 matches neither 201 nor 202, so this returns false for it.
            int code = NgBoxUtils.intOrDefault(categoryCode, 0);
            return code == CategoryType.DISPLAY_CATEGORY_A.getCode()
                    || code == CategoryType.DISPLAY_CATEGORY_B.getCode();
        }
        /**
         * Returns the type whose code equals the given code, or null when none does.
         */
        @Nullable
        public final CategoryType fromCode(@Nullable Integer code) {
            for (CategoryType item : CategoryType.values()) {
                // The null check must come first: comparing an int with a null Integer unboxes it
                // and throws NullPointerException.
                if (code != null && item.getCode() == code) {
                    return item;
                }
            }
            return null;
        }

        private CategoryHelper() {
        }
    }
    @NotNull
    public static final CategoryHelper helper = new CategoryHelper();
}
