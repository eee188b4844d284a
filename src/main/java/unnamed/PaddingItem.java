/*
 * Spacing item whose identity is its SpacingMode. It passes arguments that depend on the mode to
 * SpacingItemBase, and compares and hashes by that mode alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class PaddingItem extends SpacingItemBase<SpacingKind> {

    @NotNull
    private final SpacingMode padding;

    public PaddingItem(@NotNull SpacingMode padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        // ZERO passes 2 as the second argument and every other mode passes 1. SPACE passes 2 as
        // the third argument and every other mode passes null.
        super(SpacingConstants.INSTANCE.getField(), padding == SpacingMode.ZERO ? 2 : 1, padding == SpacingMode.SPACE ? 2 : null);
        this.padding = padding;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Two items are equal exactly when their modes match, which agrees with hashCode using
        // only the mode.
        return other instanceof PaddingItem && this.padding == ((PaddingItem) other).padding;
    }

    @Override
    public int hashCode() {
        return this.padding.hashCode();
    }
}
