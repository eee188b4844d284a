/*
 * Combines a date part, a time part, an offset part and an optional zone id into one value. It
 * fulfils its interfaces by forwarding each property to one of those parts: date carries minimum,
 * maximum, step2 and defaultValue2; time carries value, min and max values, default value, step,
 * unit and dimension; offset carries second, millisecond, nanosecond and valid. The parts are
 * mutable objects shared with callers, so setters here and changes made through getDate, getTime
 * or getOffset all alter the same state that equals, hashCode and copy read.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.ui.wheel.bean.TimeValue;
import com.sankuai.ngboss.ui.wheel.bean.DateValue;

public final class ZonedDateTimeValue implements DayOfWeekField, DimensionSource, Timestamped, Copyable<ZonedDateTimeValue> {

    @NotNull
    private final DateValue date;
    @NotNull
    private final TimeValue time;
    @NotNull
    private final OffsetValue offset;
    /**
     * The only field that can be null or be replaced after construction.
     */
    @Nullable
    private String zoneId;

    public ZonedDateTimeValue(@NotNull DateValue date, @NotNull TimeValue time, @NotNull OffsetValue offset, @Nullable String zoneId) {
        // date, time and offset must be non-null; a null one throws here, before any field is set.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(offset, "offset");
        this.date = date;
        this.time = time;
        this.offset = offset;
        this.zoneId = zoneId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // A null argument or one of another type is never equal. Otherwise all four fields must
        // match, and two null zone ids count as equal.
        if (other instanceof ZonedDateTimeValue) {
            ZonedDateTimeValue that = (ZonedDateTimeValue) other;
            if (Intrinsics.areEqual(that.date, this.date) && Intrinsics.areEqual(that.time, this.time) && Intrinsics.areEqual(that.offset, this.offset) && Intrinsics.areEqual(that.zoneId, this.zoneId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each mask bit replaces one argument with a default: 1 a new DateValue, 2 a new TimeValue, 4
     * a new OffsetValue, 8 a null zone id. Example: mask 5 defaults date and offset but keeps the
     * given time and zone id, so that time must be non-null.
     */
    public ZonedDateTimeValue(DateValue date, TimeValue time, OffsetValue offset, String zoneId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new DateValue(null,null,null,null,15,null) : date,
                (mask & 2) != 0 ? new TimeValue(null,null,null,null,null,null,63,null) : time,
                (mask & 4) != 0 ?new OffsetValue(null,null,null,null,15,null): offset,
                (mask & 8) != 0 ? null : zoneId
        );
    }

    public ZonedDateTimeValue() {
        // Mask 15 sets all four bits, which gives fresh parts and no zone id.
        this(null,null,null,null,15,null);
    }

    @Override
    @Nullable
    public Integer getMinimum() {
        return this.date.getMinimum();
    }

    @Override
    public void setMinValue(@Nullable Integer value) {
        this.time.setMinValue(value);
    }

    @Override
    public void setMinimum(@Nullable Integer value) {
        this.date.setMinimum(value);
    }

    @Override
    @Nullable
    public Integer getMaxValue() {
        return this.time.getMaxValue();
    }

    @NotNull
    @Override
    public ZonedDateTimeValue copy() {
        // Each part is duplicated through its own copy method, and the immutable zone id String is
        // reused.
        return new ZonedDateTimeValue(this.date.copy(), this.time.copy(), this.offset.copy(), this.zoneId);
    }

    @NotNull
    public final DateValue getDate() {
        return this.date;
    }

    @NotNull
    public final OffsetValue getOffset() {
        return this.offset;
    }

    @NotNull
    public final TimeValue getTime() {
        return this.time;
    }

    @Nullable
    public final String getZoneId() {
        return this.zoneId;
    }

    public final void setZoneId(@Nullable String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    @Nullable
    public Boolean isValid() {
        // Validity comes from the offset part alone.
        return this.offset.isValid();
    }

    @Override
    @Nullable
    public Integer getSecond() {
        return this.offset.getSecond();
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
    public Integer getMillisecond() {
        return this.offset.getMillisecond();
    }

    @Override
    public void setValid(@Nullable Boolean value) {
        this.offset.setValid(value);
    }

    @Override
    @Nullable
    public Integer getStep() {
        return this.time.getStep();
    }

    @Override
    public int hashCode() {
        // XORs the parts' hashes and, only when it is present, the zone id's hash, so a null zone
        // id adds nothing. Because the parts are mutable, changing one after this value is stored
        // in a hash-based collection changes its hash.
        int subHash = this.date.hashCode() ^ this.time.hashCode() ^ this.offset.hashCode();
        String zoneId = this.zoneId;
        if(zoneId != null) subHash = subHash ^ zoneId.hashCode();

        return subHash;
    }

    @Override
    public void setSecond(@Nullable Integer value) {
        this.offset.setSecond(value);
    }

    @Override
    public void setStep(@Nullable Integer value) {
        this.time.setStep(value);
    }

    @Override
    public void setMillisecond(@Nullable Integer value) {
        this.offset.setMillisecond(value);
    }

    @Override
    public void setNanosecond(@Nullable Integer value) {
        this.offset.setNanosecond(value);
    }

    @Override
    public void setDimension(@Nullable Dimension value) {
        this.time.setDimension(value);
    }

    @Override
    @Nullable
    public Meridiem getUnit() {
        return this.time.getUnit();
    }

    @Override
    public void setMaxValue(@Nullable Integer value) {
        this.time.setMaxValue(value);
    }

    @Override
    public void setValue(@Nullable Integer value) {
        this.time.setValue(value);
    }

    @Override
    public void setMaximum(@Nullable Integer value) {
        this.date.setMaximum(value);
    }

    @Override
    @Nullable
    public Integer getNanosecond() {
        return this.offset.getNanosecond();
    }

    @Override
    @Nullable
    public Integer getMinValue() {
        return this.time.getMinValue();
    }

    @Override
    public void setDefaultValue(@Nullable Integer value) {
        this.time.setDefaultValue(value);
    }

    /**
     * step2 and defaultValue2 belong to the date part and are separate from the time part's step
     * and default value.
     */
    @Override
    @Nullable
    public Integer getStep2() {
        return this.date.getStep2();
    }

    @Override
    public void setStep2(@Nullable Integer value) {
        this.date.setStep2(value);
    }

    @Override
    @Nullable
    public Dimension getDimension() {
        return this.time.getDimension();
    }

    @Override
    public void setUnit(@Nullable Meridiem value) {
        this.time.setUnit(value);
    }

    @Override
    public void setDefaultValue2(@Nullable Integer value) {
        this.date.setDefaultValue2(value);
    }

    @Override
    @Nullable
    public Integer getDefaultValue2() {
        return this.date.getDefaultValue2();
    }
}
