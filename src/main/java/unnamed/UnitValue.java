/*
 * Single shared value with a private constructor whose toString returns kotlin.Unit.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class UnitValue {

    @NotNull
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    @NotNull
    public String toString() {
        return "kotlin.Unit";
    }
}
