/*
 * Holds one shared set of calendar field descriptors for IntRangeConfig, each wrapping a property
 * accessor singleton in a PropertyDelegate. Month, day of month and ISO day of week are
 * BoundedProperty fields given two integer limits, while year is a ComputedProperty given none.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

final class CalendarFields {
    @NotNull
    public static final CalendarFields instance = new CalendarFields();

    // The trailing int arguments are masks of the constructor parameters left at their defaults.
    @NotNull
    private static final ComputedProperty<IntRangeConfig, Integer> yearField = new ComputedProperty<>(new PropertyDelegate(YearProperty.instance), null, null, null, 14, null);

    /**
     * Passes 1 and 12, the span of month numbers, with the same mask 56 as the other bounded
     * fields.
     */
    @NotNull
    private static final BoundedProperty<IntRangeConfig> monthNumberField = new BoundedProperty<>(new PropertyDelegate(MonthNumberProperty.instance), 1, 12, null, null, null, 56, null);

    /**
     * 1 and 31 cover the longest month; the pair is the same for every month.
     */
    @NotNull
    private static final BoundedProperty<IntRangeConfig> dayOfMonthField = new BoundedProperty<>(new PropertyDelegate(DayOfMonthProperty.instance), 1, 31, null, null, null, 56, null);

    /**
     * 1 to 7 follows ISO numbering, Monday through Sunday.
     */
    @NotNull
    private static final BoundedProperty<IntRangeConfig> isoDayOfWeekField = new BoundedProperty<>(new PropertyDelegate(IsoDayOfWeekProperty.instance), 1, 7, null, null, null, 56, null);

    /**
     * Private, so the static instance is the only one.
     */
    private CalendarFields() {
    }

    @NotNull
    public final ComputedProperty<IntRangeConfig, Integer> getYearField() {
        return yearField;
    }

    @NotNull
    public final BoundedProperty<IntRangeConfig> getMonthNumberField() {
        return monthNumberField;
    }

    @NotNull
    public final BoundedProperty<IntRangeConfig> getDayOfMonthField() {
        return dayOfMonthField;
    }

    @NotNull
    public final BoundedProperty<IntRangeConfig> getIsoDayOfWeekField() {
        return isoDayOfWeekField;
    }
}
