/*
 * Wraps an enum's serial name and values array in a new xv3, which is returned as wp6; a null
 * argument throws.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class zv3 {
    @PublishedApi
    @NotNull
    public static final <T extends Enum<T>> wp6<T> a(@NotNull String serialName, @NotNull T[] values) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        Intrinsics.checkNotNullParameter(values, "values");
        return new xv3<>(serialName, values);
    }
}
