/*
 * Holds a nullable Integer; the marker constructor follows Kotlin's default-argument pattern.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OptionalInt {

    @Nullable
    private final Integer value;

    public OptionalInt(@Nullable Integer value) {
        this.value = value;
    }

    // bit 0 of the mask selects the default value 0
    public OptionalInt(Integer num, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? Integer.valueOf(0) : num);
    }

    public OptionalInt() {
        // Mask 1 selects the default, so new OptionalInt() holds 0, not null.
        this(null, 1, null);
    }

    @Nullable
    public final Integer getValue() {
        return this.value;
    }
}
