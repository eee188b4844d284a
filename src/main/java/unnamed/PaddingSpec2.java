/*
 * Configures a padded number field from a SpacingMode. The second super argument is 2 for ZERO and
 * 1 otherwise; the third is 2 for SPACE and null otherwise. Equality and hash use the mode alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class PaddingSpec2 extends PaddedNumberField<FieldContainer> {
    @NotNull
    private final SpacingMode padding;

    public PaddingSpec2(@NotNull SpacingMode padding) {
        super(FieldAccessors.DEFAULT.accessor(), padding == SpacingMode.ZERO ? 2 : 1, padding == SpacingMode.SPACE ? 2 : null);
        // Checked only after super has used the mode: a null mode passes 1 and null there, then
        // throws here.
        Intrinsics.checkNotNullParameter(padding, "padding");
        this.padding = padding;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return other instanceof PaddingSpec2 && this.padding == ((PaddingSpec2) other).padding;
    }

    @Override
    public int hashCode() {
        return this.padding.hashCode();
    }
}
