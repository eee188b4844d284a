package unnamed;

import java.io.Serializable;

/**
 * The Buddhist calendar uses ISO months and days. Its year number is the ISO year plus 543.
 */
public final class BuddhistChronology extends ZoneIdValue implements Serializable {

	/**
	 * Serialization version.
	 */
	private static final long serialVersionUID = 2775954514031616474L;

	/**
	 * Singleton instance of the Buddhist chronology.
	 */
	public static final BuddhistChronology INSTANCE = new BuddhistChronology();

	//-----------------------------------------------------------------------
	/**
	 * Restricted constructor.
	 */
	private BuddhistChronology() {
	}

	/**
	 * Resolves singleton.
	 *
	 * @return the singleton instance, not null
	 */
	private Object readResolve() {
		// Returning the singleton keeps deserialization from creating a second instance.
		return INSTANCE;
	}

	//-----------------------------------------------------------------------
	/**
	 * Gets the ID of the chronology - 'ThaiBuddhist'.
	 *
	 * @return the chronology ID - 'ThaiBuddhist'
	 * @see #getCalendarType()
	 */
	@Override
	public String getId() {
		return "ThaiBuddhist";
	}

	/**
	 * Gets the calendar type of the underlying calendar system - 'buddhist'.
	 *
	 * @return the calendar system type - 'buddhist'
	 * @see #getId()
	 */
	@Override
	public String getCalendarType() {
		return "buddhist";
	}

	//-----------------------------------------------------------------------
	/**
	 * Obtains a Buddhist local date from the Buddhist year,
	 * month-of-year and day-of-month fields.
	 *
	 * @param year  the Buddhist year
	 * @param month  the month-of-year
	 * @param dayOfMonth  the day-of-month
	 * @return the Buddhist local date, not null
	 */
	public ObjectCodecG date(int year, int month, int dayOfMonth) {
		// Buddhist years are turned into ISO years before building the date, so Buddhist year 600
		// becomes ISO year 57.
		return new ObjectCodecG(EpochDayDate.of(year - 543, month, dayOfMonth));
	}

	/**
	 * Obtains a Buddhist local date from another date-time object.
	 *
	 * @param temporal  the date-time object to convert
	 * @return the Buddhist local date, not null
	 */
	@Override
	public ObjectCodecG date(TemporalAccessorValue temporal) {
		// A date that is already Buddhist is returned as-is, without conversion.
		if (temporal instanceof ObjectCodecG) {
			return (ObjectCodecG) temporal;
		}
		return new ObjectCodecG(EpochDayDate.from(temporal));
	}

	@Override
	public ObjectCodecF eraOf(int eraValue) {
		return ObjectCodecF.of(eraValue);
	}

	//-----------------------------------------------------------------------
	public RangeValue range(ChronoFieldKey field) {
		switch (field) {
			case YEAR_OF_ERA: {
				RangeValue range = ChronoFieldKey.YEAR.range();
				// Year-of-era starts at 1. With an ISO minimum year m, the smallest maximum is 1 -
				// (m + 543). For m = -1000 that gives 458.
				return RangeValue.of(1, 1 + -(range.getMinimum() + 543), range.getMaximum() + 543);
			}
			case PROLEPTIC_MONTH: {
				RangeValue range = ChronoFieldKey.PROLEPTIC_MONTH.range();
				// The offset is 543 years × 12 months = 6516 months.
				return RangeValue.of(range.getMinimum() + 6516, range.getMaximum() + 6516);
			}
			case YEAR: {
				RangeValue range = ChronoFieldKey.YEAR.range();
				// The same 543-year shift as date(), applied to both ends of the ISO range.
				return RangeValue.of(range.getMinimum() + 543, range.getMaximum() + 543);
			}
		}
		// Any other field has the same range as in ISO.
		return field.range();
	}

	//-----------------------------------------------------------------------
	@Override
	public DateTimeValue<ObjectCodecG> localDateTime(TemporalAccessorValue temporal) {
		// Overridden only to narrow the generic type to Buddhist dates.
		return (DateTimeValue<ObjectCodecG>) super.localDateTime(temporal);
	}

	@Override
	public ZonedDateTimeValue<ObjectCodecG> zonedDateTime(InstantValue instant, LocalDateValue zone) {
		return (ZonedDateTimeValue<ObjectCodecG>) super.zonedDateTime(instant, zone);
	}

	@Override
	public ZonedDateTimeValue<ObjectCodecG> zonedDateTime(TemporalAccessorValue localDateTime) {
		return (ZonedDateTimeValue<ObjectCodecG>) super.zonedDateTime(localDateTime);
	}

}
