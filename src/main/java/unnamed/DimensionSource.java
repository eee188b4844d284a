/*
 * Contract for nullable properties: a Meridiem unit, a Dimension, and integer default, minimum,
 * maximum, current value and step. Converters maps only the integer value to and from a Dimension
 * that uses unit code 9. Any property may be null, so callers must check before unboxing.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DimensionSource {

    @Nullable
    Meridiem getUnit();

    void setUnit(@Nullable Meridiem unit);

    @Nullable
    Dimension getDimension();

    void setDimension(@Nullable Dimension dimension);

    void setDefaultValue(@Nullable Integer value);

    @Nullable
    Integer getDefaultValue();

    @Nullable
    Integer getMinValue();

    void setMinValue(@Nullable Integer value);

    @Nullable
    Integer getMaxValue();

    void setMaxValue(@Nullable Integer value);

    void setValue(@Nullable Integer value);

    @Nullable
    Integer getValue();

    @Nullable
    Integer getStep();

    void setStep(@Nullable Integer value);

    public static final class Converters {

        /**
         * Wraps getValue() in a new Dimension with unit code 9, for example 12 becomes new
         * Dimension(12, 9). A null value returns null, and the unit, bounds and step are not
         * consulted.
         */
        @Nullable
        public static Dimension toDimension(@NotNull DimensionSource source) {
            Number value;
            Dimension dimension;
            if ((value = source.getValue()) != null) {
                int intValue = value.intValue();
                dimension = new Dimension(intValue, 9);
            } else {
                dimension = null;
            }

            return dimension;
        }

        /**
         * Inverse of toDimension: stores dimension.valueIn(9) as the value. A null dimension sets
         * the value to null rather than leaving the old one in place.
         */
        public static void applyDimension(@NotNull DimensionSource source, @Nullable Dimension dimension) {
            source.setValue(dimension != null ? Integer.valueOf(dimension.valueIn(9)) : null);
        }
    }
}
