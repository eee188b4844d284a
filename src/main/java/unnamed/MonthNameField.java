/*
 * Named-value field for month names, bound to the calendar's month-number field under the key
 * "monthName". equals and hashCode use only the name list, so two instances built from equal lists
 * compare equal and hash alike.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class MonthNameField extends NamedValueField<IntRangeConfig> {
    @NotNull
    private final MonthNameList names;

    public MonthNameField(@NotNull MonthNameList names) {
        super(CalendarFields.instance.getMonthNumberField(), names.getNames(), "monthName");
        Intrinsics.checkNotNullParameter(names, "names");
        this.names = names;
    }

    @Override
    public boolean equals(@Nullable java.lang.Object obj) {
        return (obj instanceof MonthNameField) && Intrinsics.areEqual(this.names.getNames(), ((MonthNameField) obj).names.getNames());
    }

    @Override
    public int hashCode() {
        return this.names.getNames().hashCode();
    }
}
