/*
 * Defines two checkout modes, manual (id 1) and automatic (id 2), each with a numeric id and a
 * display label. Unlike the other enums in this package, both fields can be changed through
 * setters.
 */
package com.sankuai.ngboss.mainfeature.promotion;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountModeEnum {
    MAN(1,"手动结账"),
    AUTO(2,"自动结账");

    /**
     * Built once from values() when the class loads, so getEntries always returns the constants in
     * declaration order: MAN, then AUTO.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    AccountModeEnum(int id, String n) {
        this.id = id;
        this.n = n;
    }

    private int id;

    @NotNull
    private String n;

    @NotNull
    public static EnumEntries<AccountModeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Each constant is a single shared instance, so after this call every holder of MAN or AUTO
     * sees the new id.
     */
    public final void setId(int id) {
        this.id = id;
    }

    @NotNull
    public final String getN() {
        return this.n;
    }

    public final void setN(@NotNull String n) {
        // Throws if passed null, which keeps n non-null as its annotation states.
        Intrinsics.checkNotNullParameter(n, "<set-?>");
        this.n = n;
    }
}
