/*
 * Exposes nullable minimum, maximum, step and default integers, each through a getter and setter
 * pair, for implementing classes to store.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface DayOfWeekField {

    @Nullable
    Integer getMinimum();

    void setMinimum(@Nullable Integer value);

    @Nullable
    Integer getMaximum();

    void setMaximum(@Nullable Integer value);

    @Nullable
    Integer getStep2();

    void setStep2(@Nullable Integer value);

    void setDefaultValue2(@Nullable Integer value);

    @Nullable
    Integer getDefaultValue2();
}
