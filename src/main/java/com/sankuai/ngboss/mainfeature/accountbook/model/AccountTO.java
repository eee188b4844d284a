/*
 * Holds one settlement account as a mutable id and name, and reports them to ClassifyItem callers
 * while leaving canAdd and the dealing type to the interface defaults. The id may be absent. The
 * name is kept non-null by the checks in the constructor and the setter.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 账户
 *
 */
@Keep
public final class AccountTO implements ClassifyItem {

    /**
     * 账户id
     */
    @Nullable
    private Long id;

    /**
     * 账户名称
     */
    @NotNull
    private String settlementModeName;

    public AccountTO(@Nullable Long id, @NotNull String settlementModeName) {
        Intrinsics.checkNotNullParameter(settlementModeName, "settlementModeName");
        this.id = id;
        this.settlementModeName = settlementModeName;
    }

    // defaults
    public AccountTO(Long id, String settlementModeName, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask swaps in a default before the null check runs. Bit 1 gives a null
        // id and bit 2 an empty name, so mask 3 ignores both arguments.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? "" : settlementModeName);
    }

    public AccountTO() {
        // Passing null as the name is harmless here, because mask 3 replaces it before
        // checkNotNullParameter sees it.
        this(null, null, 3, null);
    }

    @Override
    public boolean canAdd() {
        return ClassifyItem.DefaultImpls.canAdd(this);
    }

    /**
     * A null id is reported as 0, so a missing id and an id of 0 look the same to ClassifyItem
     * callers.
     */
    @Override
    public long getClassifyId() {
        return id != null ? id.longValue() : 0L;
    }

    @NotNull
    @Override
    public String getClassifyName() {
        return settlementModeName;
    }

    @Override
    public int getDealingType() {
        return ClassifyItem.DefaultImpls.getDealingType(this);
    }

    @Nullable
    public final Long getId() {
        return id;
    }

    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    @NotNull
    public final String getSettlementModeName() {
        return this.settlementModeName;
    }

    public final void setSettlementModeName(@NotNull String settlementModeName) {
        // Rejects null so that the non-null name rule set at construction still holds after
        // updates.
        Intrinsics.checkNotNullParameter(settlementModeName, "<set-?>");
        this.settlementModeName = settlementModeName;
    }

}
