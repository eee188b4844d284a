/*
 * Converts amounts between TimeUnit2 values by calling the convert method of the unit each one
 * wraps, in double or long form.
 */
package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.TimeUnit2;

class TimeUnitConversionKt {
	@SinceKotlin(
			version = "1.3"
	)
	public static final double convertDouble(double value, @NotNull TimeUnit2 sourceUnit, @NotNull TimeUnit2 targetUnit) {
		// ratio is how many target units one source unit makes. It is 0 when the target is
		// coarser, so the value is divided by the reverse ratio instead. For example, with seconds
		// to minutes the ratio is 0, so 90 is divided by 60 to give 1.5.
		long ratio = targetUnit.getTimeUnit().convert(1L, sourceUnit.getTimeUnit());
		return ratio > 0L ? value * (double)ratio : value / (double)sourceUnit.getTimeUnit().convert(1L, targetUnit.getTimeUnit());
	}

	@SinceKotlin(
			version = "1.5"
	)
	public static final long convertLong(long value, @NotNull TimeUnit2 sourceUnit, @NotNull TimeUnit2 targetUnit) {
		// Whole-number conversion drops any fraction when the target is coarser, so 90 seconds
		// gives 1 minute.
		return targetUnit.getTimeUnit().convert(value, sourceUnit.getTimeUnit());
	}

	@SinceKotlin(
			version = "1.5"
	)
	public static final long convertLongValue(long value, @NotNull TimeUnit2 sourceUnit, @NotNull TimeUnit2 targetUnit) {
		// Same computation as convertLong, exposed under a second name.
		return targetUnit.getTimeUnit().convert(value, sourceUnit.getTimeUnit());
	}
}
