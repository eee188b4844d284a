/*
 * Value holder whose equality, hash and text form depend only on tip.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionTip {
    @NotNull
    private String tip;

    @NotNull
    public final String getTip() {
        return this.tip;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PromotionTip)) {
            return false;
        } else {
            PromotionTip that = (PromotionTip) other;
            // Intrinsics.areEqual treats two nulls as equal, which matches the 0 that hashCode
            // returns for a null tip.
            if (!Intrinsics.areEqual(this.tip, that.tip)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.tip != null ? this.tip.hashCode() : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "PromotionTip(tip=" + this.tip + ")";
    }

}
