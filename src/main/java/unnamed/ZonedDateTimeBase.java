/*
 * Supplies the shared behaviour of a zoned date-time on top of abstract accessors for the local
 * date-time, offset and zone. Field reads, ranges and queries send the two instant-related fields
 * to the epoch-second or offset calculation and everything else to toLocalDateTime. Ordering and
 * equality both go through compareTo, which compares the instant first and only then the local
 * date-time and the zone identifiers, so values at the same instant in different zones are not
 * equal.
 */
package unnamed;

import java.util.Comparator;

/**
 * 带zone的ZonedDateTime
 *
 */
public abstract class ZonedDateTimeBase<D extends ChronoDateImpl> extends AbstractChronoValue implements Comparable<ZonedDateTimeBase<?>>{


    public abstract TemporalAccessorValue toLocalDateTime();
    public abstract ZoneOffsetValue getOffset();
    public abstract LocalDateValue getZone();
    public abstract ZonedDateTimeBase<D> withSeed(DateTimeField field, long newValue);
    public abstract ZonedDateTimeBase<D> withZoneSameInstant(LocalDateValue zone);
    public abstract ZonedDateTimeBase<D> withZoneSameLocal(LocalDateValue zone);

    @Override
    public ZonedDateTimeBase<D> withHandler(RedirectTransformer redirectBuilder) {
        // The inherited result passes through the zone's ensureZoned so that the override can
        // return a ZonedDateTimeBase.
        return toLocalDate().getZone().ensureZoned(super.withHandler(redirectBuilder));
    }

    @Override
    public ZonedDateTimeBase<D> withLimit(long periodToSubtract, ChronologyValue unit) {
        return toLocalDate().getZone().ensureZoned(super.withLimit(periodToSubtract, unit));
    }
    @Override
    public abstract ZonedDateTimeBase<D> withDelay(long periodToAdd, ChronologyValue unit);

    @Override
    public long getLong(DateTimeField field) {
        if (field instanceof ChronoFieldKey) {
            switch ((ChronoFieldKey) field) {
                case INSTANT_SECONDS:
                    // INSTANT_SECONDS comes from toEpochSecond and OFFSET_SECONDS from the offset.
                    // Every other chrono field is delegated to the local date-time, and fields of
                    // other types resolve themselves via getValueFrom.
                    return toEpochSecond();
                case OFFSET_SECONDS:
                    return getOffset().getTotalSeconds();
            }
            return toLocalDateTime().getLong(field);
        }
        return field.getValueFrom(this);
    }


    public int compareTo(ZonedDateTimeBase<?> other) {
        // Tie-breaks run in a fixed order: epoch second, nano-of-second difference, local
        // date-time, zone id, then the zone reached through the local date.
        int cmp = MathUtils.compare(toEpochSecond(), other.toEpochSecond());
        if (cmp == 0) {
            cmp = toLocalTime().getNano() - other.toLocalTime().getNano();
            if (cmp == 0) {
                cmp = toLocalDateTime().compareTo(other.toLocalDateTime());
                if (cmp == 0) {
                    cmp = getZone().getId().compareTo(other.getZone().getId());
                    if (cmp == 0) {
                        cmp = toLocalDate().getZone().compareTo(other.toLocalDate().getZone());
                    }
                }
            }
        }
        return cmp;
    }
    private static Comparator<ZonedDateTimeBase<?>> dateTimeComparator = new Comparator<ZonedDateTimeBase<?>>() {
        @Override
        public int compare(ZonedDateTimeBase<?> datetime1, ZonedDateTimeBase<?> datetime2) {
            int  cmp = MathUtils.compare(datetime1.toEpochSecond(), datetime2.toEpochSecond());
            if (cmp == 0) {
                cmp = MathUtils.compare(datetime1.toLocalTime().toNanoOfDay(), datetime2.toLocalTime().toNanoOfDay());
            }
            return cmp;
        }
    };

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ZonedDateTimeBase) {
            // Equality requires every tie-break in compareTo to match, not merely the same
            // instant.
            return compareTo((ZonedDateTimeBase<?>) obj) == 0;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Rotating the zone hash by 3 bits stops it from cancelling an identical offset hash in
        // the XOR when the zone and the offset are the same object.
        return toLocalDateTime().hashCode() ^ getOffset().hashCode()
                ^ Integer.rotateLeft(getZone().hashCode(), 3);
    }


    public long toEpochSecond() {
        long epochDay = toLocalDate().toEpochDay();
        // For example, epoch day 1 at local time 01:00:00 with an offset of +3600 seconds gives
        // 86400 + 3600 - 3600 = 86400, the same instant as 00:00 on day 1 at offset zero.
        long secs = epochDay * 86400L + toLocalTime().toSecondOfDay();
        secs -= getOffset().getTotalSeconds();
        return secs;
    }

    public D toLocalDate() {
        return toLocalDateTime().toLocalDate();
    }
    public LocalTimeValue toLocalTime() {
        return toLocalDateTime().toLocalTime();
    }

    @Override
    public int get(DateTimeField field) {
        if (field instanceof ChronoFieldKey) {
            switch ((ChronoFieldKey) field) {
                case INSTANT_SECONDS:
                    // An epoch-second count can exceed the int range, so get refuses this field
                    // and callers must use getLong.
                    throw new DateTimeValueException("Field too large for an int: " + field);
                case OFFSET_SECONDS:
                    return getOffset().getTotalSeconds();
            }
            return toLocalDateTime().get(field);
        }
        return super.get(field);
    }

    @Override
    public ValueRange range(DateTimeField field) {
        if (field instanceof ChronoFieldKey) {
            if (field == ChronoFieldKey.INSTANT_SECONDS || field == ChronoFieldKey.OFFSET_SECONDS) {
                // The two instant-related fields report their own fixed range rather than one
                // derived from the local date-time.
                return field.getRangeUnit();
            }
            return toLocalDateTime().range(field);
        }
        return field.rangeOf(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.getLocalDate() || query == TemporalQueries.getLocalDateOrOffsetDate()) {
            return (R) getZone();
        } else if (query == TemporalQueries.getZoneId()) {
            return (R) toLocalDate().getZone();
        } else if (query == TemporalQueries.getChronology()) {
            return (R) ChronoUnitKey.NANOS;
        } else if (query == TemporalQueries.getZoneOffset()) {
            return (R) getOffset();
        } else if (query == TemporalQueries.getEpochDayDate()) {
            return (R) EpochDayDate.ofEpochDay(toLocalDate().toEpochDay());
        } else if (query == TemporalQueries.getLocalTime()) {
            return (R) toLocalTime();
        }
        return super.query(query);
    }


    @Override
    public String toString() {
        String str = toLocalDateTime().toString() + getOffset().toString();
        // This is a reference comparison: the bracketed zone is appended unless the zone is the
        // very same object as the offset.
        if (getOffset() != getZone()) {
            str += "[" + getZone().toString() + "]";
        }
        return str;
    }

}
