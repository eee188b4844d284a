/*
 * Maps each category field to the string key sent for it, returned by getKey. Keys are not unique:
 * SPU and SPU_SET_SIDE_DISH_DISPLAY_CATEGORY both yield "categoryId", so a key string cannot be
 * mapped back to one constant.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 类目key的枚举
 */
public enum CategoryKey {
    /**
     * 名称
     */
    NAME("name"),
    /**
     * 级别
     */
    LEVEL("level"),
    /**
     * 父级名称
     */
    PARENT_NAME("parentName"),
    /**
     * 多媒体
     */
    MULTI_MEDIAS("multimedias"),
    /**
     * key
     */
    SPU("categoryId"),
    /**
     * 套餐前端分类用displayCategoryId
     */
    SPU_SET_DISPLAY_CATEGORY("displayCategoryId"),
    /**
     * 批量设置用displayCategoryIds
     */
    BATCH_SET("displayCategoryIds"),
    /**
     * 套餐中的配菜分类用categoryId
     */
    SPU_SET_SIDE_DISH_DISPLAY_CATEGORY("categoryId");

    /*类目key*/
    @NotNull
    private final String key;

    /**
     * Kotlin EnumEntries view over values(), holding the constants in declaration order.
     */
    private static final EnumEntries<CategoryKey> lookup = EnumEntriesKt.enumEntries(values());

    CategoryKey(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
