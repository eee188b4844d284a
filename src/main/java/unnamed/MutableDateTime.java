/*
 * Joins a MutableDate and a MutableTime behind the DayOfWeekField and DimensionSource interfaces
 * by forwarding each getter and setter to one of the two parts. Minimum, maximum, step2 and
 * defaultValue2 go to the date. Value, defaultValue, step, dimension, unit, minValue and maxValue
 * go to the time. copy builds a new instance from copies of both parts, and toDateTime converts
 * each part and pairs the results. The no-argument constructor goes through the mask constructor
 * so that both parts come from their default constructors.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableDateTime implements DayOfWeekField, DimensionSource, Copyable<MutableDateTime> {
    @NotNull
    private final MutableDate date;

    @NotNull
    private final MutableTime time;

    @NotNull
    public final DateTime toDateTime() {
        // Converts the date and time parts separately and combines the two results in a new
        // DateTime.
        return new DateTime(date.toDate(), time.toTime());
    }

    @Override
    @Nullable
    public Integer getMinimum() {
        return this.date.getMinimum();
    }

    @Override
    @Nullable
    public Integer getValue() {
        return this.time.getValue();
    }

    @Override
    @Nullable
    public Integer getDefaultValue() {
        return this.time.getDefaultValue();
    }

    @Override
    @Nullable
    public Integer getMaximum() {
        return this.date.getMaximum();
    }

    @Override
    @Nullable
    public Integer getStep() {
        return this.time.getStep();
    }

    @Override
    @Nullable
    public Dimension getDimension() {
        return this.time.getDimension();
    }

    @Override
    @Nullable
    public Meridiem getUnit() {
        return this.time.getUnit();
    }

    @Override
    @Nullable
    public Integer getMaxValue() {
        return this.time.getMaxValue();
    }

    @Override
    @Nullable
    public Integer getMinValue() {
        return this.time.getMinValue();
    }

    @Override
    @Nullable
    public Integer getStep2() {
        return this.date.getStep2();
    }

    @Override
    @Nullable
    public Integer getDefaultValue2() {
        return this.date.getDefaultValue2();
    }

    public MutableDateTime(@NotNull MutableDate date, @NotNull MutableTime time) {
        // A null date or time throws here, so every forwarding method below can use both fields
        // without a check.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        this.date = date;
        this.time = time;
    }

    /**
     * Kotlin default-argument bridge. Bit 1 of $mask replaces date with a MutableDate built from
     * all-null arguments, and bit 2 does the same for time with a MutableTime. A passed value is
     * ignored whenever its bit is set.
     */
    public MutableDateTime(MutableDate date, MutableTime time, int $mask, DefaultConstructorMarker constructorMarker) {
        this((($mask & 1) != 0 ? new MutableDate(null, null, null, null, 15, null) : date), (
                ($mask & 2) != 0 ? new MutableTime(null, null, null, null, null, null, 63, null) : time));
    }

    public MutableDateTime() {
        // Mask 3 sets both bits, so the two null arguments are never used.
        this(null, null, 3, null);
    }

    @Override
    public void setDimension(@Nullable Dimension value) {
        this.time.setDimension(value);
    }

    @Override
    public void setUnit(@Nullable Meridiem value) {
        this.time.setUnit(value);
    }

    @Override
    public void setMaxValue(@Nullable Integer value) {
        this.time.setMaxValue(value);
    }

    @Override
    public void setMinValue(@Nullable Integer value) {
        this.time.setMinValue(value);
    }

    @Override
    public void setStep2(@Nullable Integer value) {
        this.date.setStep2(value);
    }

    @Override
    public void setDefaultValue2(@Nullable Integer value) {
        this.date.setDefaultValue2(value);
    }

    @Override
    @NotNull
    public MutableDateTime copy() {
        // Builds the new instance from each part's copy() result instead of passing this
        // instance's date and time fields.
        return new MutableDateTime(this.date.copy(), this.time.copy());
    }

    @Override
    public void setMinimum(@Nullable Integer value) {
        this.date.setMinimum(value);
    }

    @Override
    public void setValue(@Nullable Integer value) {
        this.time.setValue(value);
    }

    @Override
    public void setDefaultValue(@Nullable Integer value) {
        this.time.setDefaultValue(value);
    }

    @Override
    public void setMaximum(@Nullable Integer value) {
        this.date.setMaximum(value);
    }

    @Override
    public void setStep(@Nullable Integer value) {
        this.time.setStep(value);
    }
}
