/*
 * Two manual-discount permissions, allowed with code 20 and disallowed with code 10, each with
 * display text held in type. Both fields can be reassigned through setters, and getEntries lists
 * the constants from a list built once from values().
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 手动打折规则
 */
public enum ManualDiscountRule {
    CAN_DISCOUNT(20, "允许手动打折"), CANNOT_DISCOUNT(10, "不允许手动打折");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private int code;
    @NotNull
    private String type;

    ManualDiscountRule(int code, String type) {
        this.code = code;
        this.type = type;
    }

    @NotNull
    public static EnumEntries<ManualDiscountRule> getEntries() {
        return $ENTRIES;
    }

    public int getCode() {
        return code;
    }

    @NotNull
    public String getType() {
        return type;
    }

    /**
     * The write goes into the single shared enum constant, so every holder of that constant sees
     * the new code for the rest of the process.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setType(@NotNull String type) {
        this.type = type;
    }
}
