/*
 * Holds one non-null text string and bases equality, hash code and string form on it alone; it has
 * no setter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionDishUnEffectiveItem {

    @NotNull
    private String text;

    public PromotionDishUnEffectiveItem(@NotNull final String text) {
        // Rejects null at construction, which lets equals and hashCode use text without null
        // checks.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof PromotionDishUnEffectiveItem)) {
            return false;
        }
        final PromotionDishUnEffectiveItem promotionDishUnEffectiveItem = (PromotionDishUnEffectiveItem) o;
        return Intrinsics.areEqual(this.text, promotionDishUnEffectiveItem.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "PromotionDishUnEffectiveItem(text=" + this.text + ")";
    }
}
