/*
 * Lets calendar dates add amounts and measure spans in a shared way. Date-based units become calls
 * to three abstract day, month and year adders that subclasses supply. Any other unit applies
 * itself, and the result is converted back through the chronology. Span measurement first converts
 * the end point through the chronology, then uses an EpochDayDate view for date units.
 */
package unnamed;

import java.io.Serializable;

abstract class AbstractChronoDate<D extends ChronoDateImpl> extends ChronoDateImpl implements Serializable {
    private static final long serialVersionUID = 6282433883239719096L;

    @Override
    public AbstractChronoDate<D> plus(long amount, ChronologyValue chronologyValue) {
        if (chronologyValue instanceof DateUnit) {
            switch ((DateUnit) chronologyValue) {
                case DAYS:
                    return plusDays(amount);
                case WEEKS:
                    // Weeks reduce to days, so 3 weeks becomes plusDays(21).
                    return plusDays(MathUtils.multiplyExact(amount, 7));
                case MONTHS:
                    return plusMonths(amount);
                case YEARS:
                    return plusYears(amount);
                case DECADES:
                    // Decades, centuries and millennia reduce to years by factors of 10, 100 and
                    // 1000, so 2 centuries becomes plusYears(200).
                    return plusYears(MathUtils.multiplyExact(amount, 10));
                case CENTURIES:
                    return plusYears(MathUtils.multiplyExact(amount, 100));
                case MILLENNIA:
                    return plusYears(MathUtils.multiplyExact(amount, 1000));
                default:
                    // Any other DateUnit constant is rejected, with the chronology id in the
                    // message.
                    throw new ApiException2(chronologyValue + " not valid for chronology " + getChronology().getId());
            }
        }
        return (AbstractChronoDate) getChronology().dateFrom(chronologyValue.addTo(this, amount));
    }

    @Override
    public long until(QueryChain queryChain, ChronologyValue chronologyValue) {
        ChronoDateImpl end = getChronology().date(queryChain);
        if (chronologyValue instanceof DateUnit) {
            // Date units are measured from an EpochDayDate form of this date to the converted end.
            return EpochDayDate.from(this).until(end, chronologyValue);
        }
        return chronologyValue.between(this, end);
    }

    @Override
    public DateTimeValue<?> atZone(LocalTimeValue localTimeValue) {
        return DateTimeImpl.of(this, localTimeValue);
    }

    abstract AbstractChronoDate<D> plusDays(long amount);

    abstract AbstractChronoDate<D> plusMonths(long amount);

    abstract AbstractChronoDate<D> plusYears(long amount);
}
