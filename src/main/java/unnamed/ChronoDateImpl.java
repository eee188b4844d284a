/*
 * Base for chronology-aware date values whose identity is the epoch-day count plus the chronology.
 * Ordering, equality and hashing all derive from toEpochDay() and getChronology(). adjust, shift
 * and plusAmount let the superclass do the arithmetic, then convert the result back through the
 * chronology's toDate. Subclasses supply field access, with, plus and getChronology.
 */
package unnamed;

import java.util.Comparator;

public abstract class ChronoDateImpl extends AbstractChronoValue implements RedirectTransformer, Comparable<ChronoDateImpl> {
    private static final Comparator<ChronoDateImpl> DATE_COMPARATOR =
            new Comparator<ChronoDateImpl>() {
                @Override
                public int compare(ChronoDateImpl date1, ChronoDateImpl date2) {
                    // Compares epoch days only, so dates from different chronologies that fall on
                    // the same day compare equal here, unlike in compareTo.
                    return ComparisonUtils.compareLongs(date1.toEpochDay(), date2.toEpochDay());
                }
            };

    public DateTimeValue<?> atZone(LocalTimeValue time) {
        return ObjectCodecJ.of(this, time);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChronoDateImpl) {
            // Equality goes through compareTo, so two dates are equal only when both the epoch day
            // and the chronology match.
            return compareTo((ChronoDateImpl) obj) == 0;
        }
        return false;
    }

    @Override
    public boolean isSupported(DateTimeField field) {
        if (field instanceof ChronoFieldKey) {
            // Built-in field keys are supported exactly when they are date based; any other
            // non-null field decides for itself, and a null field gives false.
            return field.isDateBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public int hashCode() {
        long epDay = toEpochDay();
        // The epoch day is folded into an int by XORing its high and low 32 bits, then mixed with
        // the chronology hash, so the hash covers the same two values that equals compares.
        return getChronology().hashCode() ^ (int) (epDay ^ (epDay >>> 32));
    }

    // Answers the date-related queries directly; the remaining listed queries have no value for a date
    @Override
    public <R> R query(gwe<R> query) {
        if (query == fwe.a()) {
            return (R) getChronology();
        } else if (query == fwe.e()) {
            return (R) DateUnit.DAYS;
        } else if (query == fwe.b()) {
            return (R) EpochDayDate.ofEpochDay(toEpochDay());
        } else if (query == fwe.c() || query == fwe.f() ||
                query == fwe.g() || query == fwe.d()) {
            return null;
        }
        return super.query(query);
    }

    @Override
    public int compareTo(ChronoDateImpl other) {
        int cmp = ComparisonUtils.compareLongs(toEpochDay(), other.toEpochDay());
        if (cmp == 0) {
            cmp = getChronology().compareTo(other.getChronology());
        }
        return cmp;
    }

    public boolean isAfter(ChronoDateImpl other) {
        // Unlike compareTo, isAfter and isBefore ignore the chronology and look at the epoch day
        // alone.
        return this.toEpochDay() > other.toEpochDay();
    }

    public boolean isBefore(ChronoDateImpl other) {
        return this.toEpochDay() < other.toEpochDay();
    }

    @Override
    public String toString() {
        long yoe = getLong(ChronoFieldKey.YEAR_OF_ERA);
        long moy = getLong(ChronoFieldKey.MONTH_OF_YEAR);
        long dom = getLong(ChronoFieldKey.DAY_OF_MONTH);
        StringBuilder buf = new StringBuilder(30);
        buf.append(getChronology().toString())
                .append(" ")
                .append(getEra())
                .append(" ")
                .append(yoe)
                .append(moy < 10 ? "-0" : "-").append(moy)
                .append(dom < 10 ? "-0" : "-").append(dom);
        return buf.toString();
    }

    @Override
    public QueryChain transform(QueryChain chain) {
        return chain.withSeed(ChronoFieldKey.EPOCH_DAY, toEpochDay());
    }

    @Override
    public ChronoDateImpl adjust(RedirectTransformer transformer) {
        // Converting through the chronology keeps the result in this date's own chronology and
        // type.
        return getChronology().toDate(super.adjust(transformer));
    }

    public ChronoDateImpl plusAmount(ItemTransformer adjuster) {
        return getChronology().toDate(super.applyAdjuster(adjuster));
    }

    @Override
    public ChronoDateImpl shift(long amountToAdd, ChronologyValue unit) {
        return getChronology().toDate(super.shift(amountToAdd, unit));
    }

    @Override
    public abstract ChronoDateImpl with(DateTimeField field, long newValue);

    @Override
    public abstract ChronoDateImpl plus(long amountToAdd, ChronologyValue unit);

    public abstract ZoneIdValue getChronology();

    public EraValue getEra() {
        return getChronology().eraOf(get(ChronoFieldKey.ERA));
    }

    public long toEpochDay() {
        return getLong(ChronoFieldKey.EPOCH_DAY);
    }
}
