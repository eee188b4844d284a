/*
 * Describes the month-number field with a padding mode, and compares equal to another spec exactly
 * when their padding modes match.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class PaddingSpec extends NumberFieldDirective<DateFieldSource> {

    @NotNull
    private final SpacingMode padding;

    public PaddingSpec(@NotNull SpacingMode padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        // ZERO passes 2 as the second argument and null as the third; SPACE passes 1 and 2; any
        // other mode passes 1 and null.
        super(CalendarFields.instance.getMonthNumberField(), padding == SpacingMode.ZERO ? 2 : 1, padding == SpacingMode.SPACE ? Integer.valueOf(2) : null);
        this.padding = padding;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (other instanceof PaddingSpec) && this.padding == ((PaddingSpec) other).padding;
    }

    @Override
    public int hashCode() {
        return this.padding.hashCode();
    }
}
