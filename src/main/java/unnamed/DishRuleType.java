/*
 * Holds two fixed descriptions and a mutable isSame flag, with equality and hashing over all three
 * fields. The constructor rejects null descriptions through Kotlin parameter checks, so the
 * getters and hashCode use them without null tests.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DishRuleType {
    @NotNull
    private final String differentDescription;
    @NotNull
    private final String sameDescription;

    @NotNull
    public final String getDifferentDescription() {
        return differentDescription;
    }

    @NotNull
    public final String getSameDescription() {
        return sameDescription;
    }

    /**
     * setSame can change this, and it is part of equals and hashCode, so changing it alters the
     * hash of an instance already stored in a hash-based collection.
     */
    private boolean isSame;

    public final boolean isSame() {
        return isSame;
    }

    public final void setSame(boolean isSame) {
        this.isSame = isSame;
    }


    public DishRuleType(boolean isSame, @NotNull String sameDescription, @NotNull String differentDescription) {
        Intrinsics.checkNotNullParameter(sameDescription, "sameDescription");
        Intrinsics.checkNotNullParameter(differentDescription, "differentDescription");
        this.isSame = isSame;
        this.sameDescription = sameDescription;
        this.differentDescription = differentDescription;
    }

    public boolean equals(@Nullable Object  other) {
        if (this == other) return true;
        if (!(other instanceof DishRuleType)) return false;
        DishRuleType that = (DishRuleType)other;
        return isSame != that.isSame ? false : (!Intrinsics.areEqual(sameDescription, that.sameDescription) ? false : Intrinsics.areEqual(differentDescription, that.differentDescription));
    }

    public int hashCode() {
        // Combines the Boolean hash (1231 for true, 1237 for false) with both description hashes,
        // using a multiplier of 31.
        return ((Boolean.valueOf(isSame).hashCode() * 31 + sameDescription.hashCode()) * 31 + differentDescription.hashCode());
    }

    @NotNull
    public String toString() {
        return "DishRuleTypeVO(isSame=" + isSame + ", sameDescription=" + sameDescription + ", differentDescription=" + differentDescription + ')';
    }
}
