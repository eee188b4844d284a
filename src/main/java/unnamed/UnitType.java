/*
 * Enum of two unit kinds, each with a numeric code, a display label and a unit name; the
 * companion's findUnit turns a code back into its unit name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum UnitType {
    ORDINARY_UNIT(1, "数量", "数量单位"),
    WEIGHT_UNIT(2, "称重", "称重单位");

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String label;
    private final int code;
    @NotNull
    private final String unit;

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getUnit() {
        return this.unit;
    }

    private UnitType(int code, String label, String unit) {
        this.code = code;
        this.label = label;
        this.unit = unit;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String findUnit(int unitCode) {
            // Returns the unit of the first constant whose code matches under
            // NgBoxUtils.isIntEqual. Any other code, such as 3, falls back to ORDINARY_UNIT's
            // unit, so the result is never null.
            for (UnitType unitType : UnitType.values()) {
                if (NgBoxUtils.isIntEqual(unitType.getCode(), unitCode)) {
                    return unitType.getUnit();
                }
            }

            return ORDINARY_UNIT.getUnit();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
