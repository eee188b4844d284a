/*
 * Ten controllable base-category fields, each tied to its key string. getField gives the key, and
 * getEntries lists the fields in declaration order.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 基础分类可控字段
 */
public enum CategoryControlField {
    /**
     * 名称
     */
    NAME("name"),
    /**
     * 基础分类 等级
     */
    LEVEL("level"),
    /**
     * 父类
     */
    PARENT_NAME("parentName"),
    /**
     * 别名
     */
    ALIAS_NAME("aliasName"),
    /**
     * 商品助记码
     */
    NUM_MNEMONIC_CODE("numMnemonicCode"),
    /**
     * 所属生产部门
     */
    DEPARTMENT_INHERIT("departmentInherit"),
    /**
     * 对应生产部门名称
     */
    DEPARTMENT_NAME("departmentName"),
    /**
     * 税率
     */
    TAX_RATE_INHERIT("taxRateInherit"),
    /**
     * 税率 value
     */
    TAX_RATE_VALUE("taxRateValue"),
    /**
     * 图片
     */
    MULTI_MEDIAS("multimedias");

    /**
     * The key exactly as spelled. Case matters: MULTI_MEDIAS maps to "multimedias", and ALIAS_NAME
     * to "aliasName".
     */
    @NotNull
    private final String field;

    CategoryControlField(@NotNull String field) {
        this.field = field;
    }

    @NotNull
    public final String getField() {
        return field;
    }

    @NotNull
    public static EnumEntries<CategoryControlField> getEntries() {
        return ENTRIES;
    }

    /**
     * Initialised after the enum constants, so values() is complete when the entries list is
     * built.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
