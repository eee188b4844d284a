/*
 * Numeric field directive on the primary field whose two constructor numbers follow from the
 * SpacingMode. Equality and hash depend only on that mode.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaddingSpec3 extends NumericFieldDirective<FieldContainer> {

    @NotNull
    private final SpacingMode padding;

    public PaddingSpec3(@NotNull SpacingMode padding) {
        // ZERO passes 2 and null, SPACE passes 1 and 2, and any other mode passes 1 and null.
        super(FieldSpecs.PRIMARY.field(), padding == SpacingMode.ZERO ? 2 : 1,
                padding == SpacingMode.SPACE ? 2 : null);
        this.padding = padding;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Two specs with the same mode are equal whatever state the superclass holds.
        return other instanceof PaddingSpec3
                && this.padding == ((PaddingSpec3) other).padding;
    }

    @Override
    public int hashCode() {
        return this.padding.hashCode();
    }
}
