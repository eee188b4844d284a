/*
 * Serializable item entry with a name, a count kept as a String rather than a number, and an
 * optional unit. Only the unit can change after construction.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ImItemInfoTO implements Serializable {
    @NotNull
    private final String itemCount;
    @NotNull
    private final String itemName;
    @Nullable
    private String itemUnit;

    public ImItemInfoTO(@NotNull String itemName, @NotNull String itemCount, @Nullable String itemUnit) {
        // Name and count are rejected if null, but itemUnit is unchecked and may stay null, so
        // callers of getItemUnit must allow for that.
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        Intrinsics.checkNotNullParameter(itemCount, "itemCount");
        this.itemName = itemName;
        this.itemCount = itemCount;
        this.itemUnit = itemUnit;
    }

    @NotNull
    public final String getItemCount() {
        return this.itemCount;
    }

    @NotNull
    public final String getItemName() {
        return this.itemName;
    }

    @Nullable
    public final String getItemUnit() {
        return this.itemUnit;
    }

    public final void setItemUnit(@Nullable String itemUnit) {
        this.itemUnit = itemUnit;
    }
}
