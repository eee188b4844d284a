/*
 * Binds the day-of-week accessor to the names from a DayNames as a NamedValueFieldFormat labelled
 * dayOfWeekName.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class DayOfWeekNameField extends NamedValueFieldFormat<DateFieldHolder> {
    @NotNull
    private final DayNames dayNames;

    public DayOfWeekNameField(@NotNull DayNames dayNames) {
        super(DateFieldSpecs.DAY_OF_WEEK.getAccessor(), dayNames.getNames(), "dayOfWeekName");
        this.dayNames = dayNames;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Compares only the names lists, so fields built from different DayNames objects with
        // equal names are equal.
        return object instanceof DayOfWeekNameField &&
                Intrinsics.areEqual(this.dayNames.getNames(), ((DayOfWeekNameField) object).dayNames.getNames());
    }

    @Override
    public int hashCode() {
        // Hashes the same names list that equals compares, keeping the two consistent.
        return this.dayNames.getNames().hashCode();
    }
}
