/*
 * Holds one shared spec per time-of-day field, built once in the static initializer. Each spec
 * wraps a PropertyDelegate around the matching property singleton, which reads and writes that
 * value on a DimensionSource. The getters return the same spec objects on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

final class TimeFormatFields {
    private TimeFormatFields() {
    }

    @NotNull
    public static final TimeFormatFields INSTANCE;
    @NotNull
    private static final IntFieldSpec<DimensionSource> HOUR_FIELD;
    @NotNull
    private static final IntFieldSpec<DimensionSource> MINUTE_FIELD;
    @NotNull
    private static final IntFieldSpec<DimensionSource> SECOND_FIELD;
    @NotNull
    private static final ComputedProperty<DimensionSource, DecimalFraction> FRACTION_FIELD;
    @NotNull
    private static final ComputedProperty<DimensionSource, AmPmMarker> AM_PM_FIELD;
    @NotNull
    private static final IntFieldSpec<DimensionSource> HOUR_OF_AM_PM_FIELD;

    static {
        // INSTANCE is assigned first; the specs after it only refer to the property singletons,
        // which are created when their own classes load.
        TimeFormatFields instance = new TimeFormatFields();
        INSTANCE = instance;
        // The hour spec gets 0 and 23 here, the minute and second specs get 0 and 59, and the
        // hour-of-am/pm spec gets 1 and 12.
        HOUR_FIELD = new IntFieldSpec<>(new PropertyDelegate(HourProperty.INSTANCE), 0, 23, null, null, null, 56, null);
        MINUTE_FIELD = new IntFieldSpec<>(new PropertyDelegate(MinuteProperty.INSTANCE), 0, 59, null, null, null, 56, null);
        SECOND_FIELD = new IntFieldSpec<>(new PropertyDelegate(SecondProperty.INSTANCE), 0, 59, null, 0, null, 40, null);
        // The fraction spec receives DecimalFraction(0, 9) as an argument, where the am/pm spec
        // passes null.
        FRACTION_FIELD = new ComputedProperty<>(new PropertyDelegate(FractionOfSecondProperty.INSTANCE), null, new DecimalFraction(0, 9), null, 10, null);
        AM_PM_FIELD = new ComputedProperty<>(new PropertyDelegate(AmPmProperty.INSTANCE), null, null, null, 14, null);
        HOUR_OF_AM_PM_FIELD = new IntFieldSpec<>(new PropertyDelegate(HourOfAmPmProperty.INSTANCE), 1, 12, null, null, null, 56, null);
    }

    @NotNull
    public final ComputedProperty<DimensionSource, DecimalFraction> getFractionField() {
        return FRACTION_FIELD;
    }

    @NotNull
    public final IntFieldSpec<DimensionSource> getHourField() {
        return HOUR_FIELD;
    }

    @NotNull
    public final IntFieldSpec<DimensionSource> getMinuteField() {
        return MINUTE_FIELD;
    }

    @NotNull
    public final IntFieldSpec<DimensionSource> getSecondField() {
        return SECOND_FIELD;
    }
}
