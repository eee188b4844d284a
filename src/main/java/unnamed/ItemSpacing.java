/*
 * Immutable pair of a normal and a small spacing amount, compared and hashed by both fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ItemSpacing {

    /**
     * Normal spacing
     */
    private final int normal;

    /**
     * Small variant of spacing
     */
    private final int small;

    public ItemSpacing(int normal, int small) {
        this.normal = normal;
        this.small = small;
    }

    public final int getNormal() {
        return normal;
    }

    public final int getSmall() {
        return small;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        // The instanceof check also rejects null.
        if (!(other instanceof ItemSpacing)) {
            return false;
        }

        ItemSpacing spacing = (ItemSpacing)other;
        if (this.normal != spacing.normal) {
            return false;
        }

        return this.small == spacing.small;
    }

    @Override
    public int hashCode() {
        // Mixes both fields with a multiplier of 31: normal 2 and small 3 give 2*31+3 = 65.
        // Spacings that are equal always hash alike.
        return this.normal * 31 + this.small;
    }

    @NotNull
    @Override
    public String toString() {
        return "ItemSpacing(normal=" + this.normal + ", small=" + this.small + ")";
    }
}
