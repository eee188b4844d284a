/*
 * Category kinds, each with a type code (0 for base, 1 for display), its own display code and a
 * title. The companion maps a nullable display code back to these values: whether it is a display
 * category, its type code, or its title. A null display code falls back to a different default in
 * each lookup, so the three methods can disagree on null.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public enum CategoryTypeEnum {
    /**
     * 0-基础分类
     */
    BASE_CATEGORY(0, 100, "基础分类", ""),
    /**
     * 1-展示分类
     */
    DISPLAY_CATEGORY_A(1, 201, "展示分类A", ""),
    /**
     * Both display entries share type code 1 and differ only in display code (201, 202), so the
     * display code is the one value that tells every entry apart.
     */
    DISPLAY_CATEGORY_B(1, 202, "展示分类B", "");

    public static final int BASE_CATEGORY_TYPE = 0;
    public static final int DISPLAY_CATEGORY_TYPE = 1;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final CategoryTypeEnum.CategoryTypeCompanion Companion = new CategoryTypeEnum.CategoryTypeCompanion(null);

    private final int code;
    private final int displayCode;
    @NotNull
    private final String title;
    @NotNull
    private final String description;

    CategoryTypeEnum(int code, int displayCode, @NotNull String title, @NotNull String description) {
        this.code = code;
        this.displayCode = displayCode;
        this.title = title;
        this.description = description;
    }

    @NotNull
    public static EnumEntries<CategoryTypeEnum> getEntries() {
        return ENTRIES;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final int getDisplayCode() {
        return displayCode;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public static final class CategoryTypeCompanion {
        private CategoryTypeCompanion() {
        }

        public final boolean isDisplayCategory(@Nullable Integer displayCode) {
            // A null code becomes 0, which matches no entry, so null yields false. For example,
            // 202 gives true, and 100 or 0 give false.
            int code = NumberUtils.getIntOrDefault(displayCode, 0);
            return code == DISPLAY_CATEGORY_A.getDisplayCode() || code == DISPLAY_CATEGORY_B.getDisplayCode();
        }

        public final int getCodeByDisplayCode(@Nullable Integer displayCode) {
            CategoryTypeEnum[] types;
            int count = (types = CategoryTypeEnum.values()).length;

            CategoryTypeEnum it;
            for (int index = 0; index < count; ++index) {
                it = types[index];
                // A null code is taken as 100 and returns BASE_CATEGORY's 0. A code of 201 returns
                // 1.
                if (it.getDisplayCode() == NumberUtils.getIntOrDefault(displayCode, CategoryTypeEnum.BASE_CATEGORY.getDisplayCode())) {
                    return it.getCode();
                }
            }

            // it is null here, so any code that matches nothing, such as 999, falls through to
            // BASE_CATEGORY's code 0.
            it = null;
            return it != null ? it.getCode() : CategoryTypeEnum.BASE_CATEGORY.getCode();
        }

        @Nullable
        public final String getTitleByDisplayCode(@Nullable Integer displayCode) {
            CategoryTypeEnum[] types;
            int count = (types = CategoryTypeEnum.values()).length;

            CategoryTypeEnum it;
            for (int index = 0; index < count; ++index) {
                it = types[index];
                // A null code is taken as 201, so null returns DISPLAY_CATEGORY_A's title rather
                // than null.
                if (it.getDisplayCode() == NumberUtils.getIntOrDefault(displayCode, CategoryTypeEnum.DISPLAY_CATEGORY_A.getDisplayCode())) {
                    return it.getTitle();
                }
            }

            // A code that matches no entry always reaches this point with it set to null, so the
            // result is null.
            it = null;
            return it != null ? it.getTitle() : null;
        }

        /**
         * Delegates to the private constructor, which lets the static Companion field be created
         * with a null marker.
         */
        public CategoryTypeCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
