/*
 * Stands in for an enum entries list during Java serialization. Only the enum's Class is written,
 * and readResolve turns it back into an entries list built from that class's constants.
 */
package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesProxy<E extends Enum<E>> implements Serializable {

    @NotNull
    private static final Companion Companion = new Companion(null);
    private static final long serialVersionUID = 0;

    @NotNull
    private final Class<E> entryClass;

    public EnumEntriesProxy(@NotNull E[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        // The array's runtime component type is the enum class itself. For example, a Color[]
        // yields Color.class, so no single entry needs to be stored.
        Class componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull(componentType);
        this.entryClass = componentType;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Rebuilds the entries from the enum class when deserialized.
    private final Object readResolve() {
        // getEnumConstants returns the constants in declaration order, so the rebuilt list follows
        // the enum as it is defined at deserialization time.
        Object[] enumConstants = this.entryClass.getEnumConstants();
        Intrinsics.checkNotNullExpressionValue(enumConstants, "getEnumConstants(...)");
        return EnumEntriesKt.enumEntries((Enum[]) enumConstants);
    }
}
