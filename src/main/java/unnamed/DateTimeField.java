/*
 * Describes a date-time field that reads its value and range from a temporal, writes a new value
 * into one, and resolves parsed field values into a temporal.
 */
package unnamed;

import java.util.Map;

public interface DateTimeField {

	boolean isSupportedBy(TemporalAccessorValue temporal);

	ValueRange rangeOf(TemporalAccessorValue temporal);

	long getValueFrom(TemporalAccessorValue temporal);

	boolean isDateBased();

	boolean isTimeBased();

	ValueRange getRangeUnit();

	<R extends QueryChain> R adjustInto(R temporal, long newValue);

	TemporalAccessorValue resolve(Map<DateTimeField, Long> fieldValues,
								  TemporalAccessorValue partialTemporal, ParseMode resolverStyle);
}
