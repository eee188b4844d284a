/*
 * Classifies a display category by its integer level: 1 maps to the first-level label, 2 to the
 * second-level label, and any other value to an empty string. Each helper rejects a null receiver
 * through the Kotlin parameter check before it reads the level.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;


/**
 * 判断并且获取分类的等级，目前支持二级分类
 */
public final class DisplayCategoryLevelKt {
    @NotNull
    public static final String getLevelName(@NotNull DisplayCategoryDetailTO.DisplayCategory displayCategory) {
        // Throws a NullPointerException when the receiver is null, before getLevel is reached.
        Intrinsics.checkNotNullParameter(displayCategory, "<this>");
        Integer level = displayCategory.getLevel();
        // A null level or an out-of-range one such as 3 gives the empty string, not a label.
        return (level != null && level.intValue() == 1) ? "一级分类" : (level != null && level.intValue() == 2) ? "二级分类" : "";
    }

    public static final boolean isLevelOne(@NotNull DisplayCategoryDetailTO.DisplayCategory displayCategory) {
        Intrinsics.checkNotNullParameter(displayCategory, "<this>");
        Integer level = displayCategory.getLevel();
        // A null level counts as not level one rather than throwing.
        return level != null && level.intValue() == 1;
    }

    public static final boolean isLevelTwo(@NotNull DisplayCategoryDetailTO.DisplayCategory displayCategory) {
        Intrinsics.checkNotNullParameter(displayCategory, "<this>");
        Integer level = displayCategory.getLevel();
        return level != null && level.intValue() == 2;
    }
}
