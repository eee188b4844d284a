/*
 * Mutable selection record for a piece of text, with a selected flag and a quantity that start as
 * false and zero. Identity rests on the text alone: equals and hashCode ignore selected and
 * quantity. So two records with the same text but different quantities are equal and collapse to
 * one entry in a hash set or map.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DishSelection {
    private boolean selected;
    @NotNull
    private final String text;
    private int quantity;

    public DishSelection(@NotNull String str) {
        // The non-null check here is what lets equals and hashCode use the text without null
        // handling.
        Intrinsics.checkNotNullParameter(str, "str");

        this.text = str;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DishSelection)) {
            return false;
        } else {
            DishSelection that = (DishSelection)other;
            // Only the text is compared, matching hashCode, which hashes the text alone.
            if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            }

            return true;
        }
    }

    public int hashCode() {
        return this.text.hashCode();
    }

    @NotNull
    public String toString() {
        return "DishSelectVO(str=" + this.text + ")";
    }
}
