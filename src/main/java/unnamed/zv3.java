package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

public final class zv3 {
    @PublishedApi
    @NotNull
    public static final <T extends Enum<T>> wp6<T> a(@NotNull String serialName, @NotNull T[] values) {
        fj6.f(serialName, "serialName");
        fj6.f(values, "values");
        return new xv3<>(serialName, values);
    }
}
